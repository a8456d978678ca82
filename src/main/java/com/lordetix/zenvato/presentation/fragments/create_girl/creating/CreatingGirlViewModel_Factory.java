/*
 * Builds a CreatingGirlViewModel from a CreateGirlUseCase. The constructor or create keeps a
 * provider, and each get() call pulls a use case from it and hands it to newInstance, which calls
 * the view model constructor.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.creating;

import com.lordetix.zenvato.domain.usecases.CreateGirlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatingGirlViewModel_Factory implements Factory<CreatingGirlViewModel> {
  private final Provider<CreateGirlUseCase> createGirlUseCaseProvider;

  public CreatingGirlViewModel_Factory(Provider<CreateGirlUseCase> createGirlUseCaseProvider) {
    this.createGirlUseCaseProvider = createGirlUseCaseProvider;
  }

  @Override
  public CreatingGirlViewModel get() {
    // Makes a new view model on every call, asking the provider again each time.
    return newInstance(createGirlUseCaseProvider.get());
  }

  public static CreatingGirlViewModel_Factory create(
      Provider<CreateGirlUseCase> createGirlUseCaseProvider) {
    return new CreatingGirlViewModel_Factory(createGirlUseCaseProvider);
  }

  public static CreatingGirlViewModel newInstance(CreateGirlUseCase createGirlUseCase) {
    return new CreatingGirlViewModel(createGirlUseCase);
  }
}
