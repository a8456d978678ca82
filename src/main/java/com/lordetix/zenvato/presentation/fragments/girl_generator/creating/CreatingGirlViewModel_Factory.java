/*
 * Dagger factory for CreatingGirlViewModel. create() stores the two providers, and get() asks each
 * one for a value at call time and passes both to newInstance. newInstance is the one place the
 * constructor runs, so code that already holds both dependencies can call it directly.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.creating;

import app.usecases.CreateGirlUseCase;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds a new CreatingGirlViewModel on each get(), reading its two dependencies only then. */
public final class CreatingGirlViewModel_Factory implements Factory<CreatingGirlViewModel> {
  private final Provider<CreateGirlUseCase> createGirlUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CreatingGirlViewModel_Factory(Provider<CreateGirlUseCase> createGirlUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    this.createGirlUseCaseProvider = createGirlUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CreatingGirlViewModel get() {
    // The use case is fetched before the repository, matching the constructor's parameter order;
    // swapping them would not compile, since the types differ.
    return newInstance(createGirlUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static CreatingGirlViewModel_Factory create(Provider<CreateGirlUseCase> createGirlUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    return new CreatingGirlViewModel_Factory(createGirlUseCaseProvider, userRepositoryProvider);
  }

  public static CreatingGirlViewModel newInstance(CreateGirlUseCase createGirlUseCase, UserRepository userRepository) {
    return new CreatingGirlViewModel(createGirlUseCase, userRepository);
  }
}
