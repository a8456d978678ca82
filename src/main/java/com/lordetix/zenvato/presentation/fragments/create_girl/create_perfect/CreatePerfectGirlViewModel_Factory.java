/*
 * The constructor and create only keep the CaltaLiaUseCase provider. The work happens in get,
 * which resolves the provider and passes the result to newInstance.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a CreatePerfectGirlViewModel from one CaltaLiaUseCase provider; every get() builds a new
 * view model.
 */
public final class CreatePerfectGirlViewModel_Factory implements Factory<CreatePerfectGirlViewModel> {
  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  public CreatePerfectGirlViewModel_Factory(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider) {
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
  }

  /**
   * The use case is fetched from the provider on each call. Separate view models may or may not
   * share it, depending on that provider's scope.
   */
  @Override
  public CreatePerfectGirlViewModel get() {
    return newInstance(caltaLiaUseCaseProvider.get());
  }

  public static CreatePerfectGirlViewModel_Factory create(
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider) {
    return new CreatePerfectGirlViewModel_Factory(caltaLiaUseCaseProvider);
  }

  /**
   * Builds the view model directly from a use case the caller already has, with no provider
   * involved.
   */
  public static CreatePerfectGirlViewModel newInstance(CaltaLiaUseCase caltaLiaUseCase) {
    return new CreatePerfectGirlViewModel(caltaLiaUseCase);
  }
}
