/*
 * Lets Dagger build CreatePerfectGirlViewModel. create stores the two providers, and get draws one
 * value from each and passes them to newInstance, which runs the constructor.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect;

import app.usecases.CaltaLiaUseCase;
import app.usecases.CreateGirlUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds a new CreatePerfectGirlViewModel on each get(), reading its two dependencies only then. */
public final class CreatePerfectGirlViewModel_Factory implements Factory<CreatePerfectGirlViewModel> {
  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<CreateGirlUseCase> createGirlUseCaseProvider;

  public CreatePerfectGirlViewModel_Factory(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider, Provider<CreateGirlUseCase> createGirlUseCaseProvider) {
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.createGirlUseCaseProvider = createGirlUseCaseProvider;
  }

  @Override
  public CreatePerfectGirlViewModel get() {
    // The providers are read in argument order, CaltaLiaUseCase first. Each get() call asks them
    // again, so whether instances repeat depends on how the providers are scoped.
    return newInstance(caltaLiaUseCaseProvider.get(), createGirlUseCaseProvider.get());
  }

  public static CreatePerfectGirlViewModel_Factory create(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider, Provider<CreateGirlUseCase> createGirlUseCaseProvider) {
    return new CreatePerfectGirlViewModel_Factory(caltaLiaUseCaseProvider, createGirlUseCaseProvider);
  }

  /**
   * Usable without providers when both use cases are already at hand.
   */
  public static CreatePerfectGirlViewModel newInstance(CaltaLiaUseCase caltaLiaUseCase, CreateGirlUseCase createGirlUseCase) {
    return new CreatePerfectGirlViewModel(caltaLiaUseCase, createGirlUseCase);
  }
}
