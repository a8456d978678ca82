/*
 * Dagger factory for CreatingGirlResultViewModel, built the same way: create() keeps the
 * providers, get() resolves both again on every call, and only newInstance calls the constructor,
 * so each get() yields a separate view model.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.creating_result;

import app.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.repositories.UserRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds a new CreatingGirlResultViewModel on each get(), reading its two dependencies only then. */
public final class CreatingGirlResultViewModel_Factory implements Factory<CreatingGirlResultViewModel> {
  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CreatingGirlResultViewModel_Factory(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CreatingGirlResultViewModel get() {
    // Both providers are read on every call, so the scope they are bound with decides whether two
    // view models share a use case or repository instance.
    return newInstance(caltaLiaUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static CreatingGirlResultViewModel_Factory create(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    return new CreatingGirlResultViewModel_Factory(caltaLiaUseCaseProvider, userRepositoryProvider);
  }

  public static CreatingGirlResultViewModel newInstance(CaltaLiaUseCase caltaLiaUseCase, UserRepository userRepository) {
    return new CreatingGirlResultViewModel(caltaLiaUseCase, userRepository);
  }
}
