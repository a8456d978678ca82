/*
 * Produces BillingViewModel instances for Dagger from two dependencies, a CaltaLiaUseCase and an
 * ImageForBillingPageUseCase. Providers for both are captured by create or the constructor; get()
 * queries each and forwards the results to newInstance, which runs the view model constructor.
 * Every get() call therefore builds a fresh view model, while whether the use cases are shared
 * depends on the providers.
 */
package com.lordetix.zenvato.presentation.fragments.billing;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.ImageForBillingPageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<ImageForBillingPageUseCase> imageForBillingPageUseCaseProvider;

  public BillingViewModel_Factory(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<ImageForBillingPageUseCase> imageForBillingPageUseCaseProvider) {
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.imageForBillingPageUseCaseProvider = imageForBillingPageUseCaseProvider;
  }

  @Override
  public BillingViewModel get() {
    // Arguments are evaluated left to right, so the CaltaLiaUseCase provider is queried before the
    // image provider on each request.
    return newInstance(caltaLiaUseCaseProvider.get(), imageForBillingPageUseCaseProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<ImageForBillingPageUseCase> imageForBillingPageUseCaseProvider) {
    return new BillingViewModel_Factory(caltaLiaUseCaseProvider, imageForBillingPageUseCaseProvider);
  }

  public static BillingViewModel newInstance(CaltaLiaUseCase caltaLiaUseCase,
      ImageForBillingPageUseCase imageForBillingPageUseCase) {
    return new BillingViewModel(caltaLiaUseCase, imageForBillingPageUseCase);
  }
}
