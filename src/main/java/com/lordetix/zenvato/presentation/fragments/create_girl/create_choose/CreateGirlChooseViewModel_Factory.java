/*
 * Dagger factory for CreateGirlChooseViewModel, whose only dependency is a NativeAdUseCase. Each
 * get resolves that use case from the provider and constructs a new view model through
 * newInstance.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_choose;

import com.lordetix.zenvato.domain.usecases.NativeAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGirlChooseViewModel_Factory implements Factory<CreateGirlChooseViewModel> {
  private final Provider<NativeAdUseCase> nativeAdUseCaseProvider;

  public CreateGirlChooseViewModel_Factory(Provider<NativeAdUseCase> nativeAdUseCaseProvider) {
    this.nativeAdUseCaseProvider = nativeAdUseCaseProvider;
  }

  @Override
  public CreateGirlChooseViewModel get() {
    // Each call yields a separate view model object, and the use case is looked up at call time,
    // not when the factory is created.
    return newInstance(nativeAdUseCaseProvider.get());
  }

  public static CreateGirlChooseViewModel_Factory create(
      Provider<NativeAdUseCase> nativeAdUseCaseProvider) {
    return new CreateGirlChooseViewModel_Factory(nativeAdUseCaseProvider);
  }

  public static CreateGirlChooseViewModel newInstance(NativeAdUseCase nativeAdUseCase) {
    return new CreateGirlChooseViewModel(nativeAdUseCase);
  }
}
