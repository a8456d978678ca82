/*
 * Builds SplashViewModel instances from five use cases, and each use case comes from its own
 * provider. get() takes one value from every provider and passes them to newInstance, which calls
 * the view-model constructor. create only wraps the providers, so no use case is obtained until
 * get() runs. newInstance can be used on its own when the use cases are already at hand.
 */
package com.lordetix.zenvato.presentation.fragments.splash;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase;
import com.lordetix.zenvato.domain.usecases.ImageForBillingPageUseCase;
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Providers are stored instead of values, so each get() call gets its use cases at that moment.
   */
  private final Provider<ImagesForCreationUseCase> imagesForCreationUseCaseProvider;

  private final Provider<GetCharactersUseCase> getCharactersUseCaseProvider;

  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<RewardAdUseCase> rewardAdUseCaseProvider;

  private final Provider<ImageForBillingPageUseCase> imageForBillingPageUseCaseProvider;

  public SplashViewModel_Factory(Provider<ImagesForCreationUseCase> imagesForCreationUseCaseProvider,
      Provider<GetCharactersUseCase> getCharactersUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<ImageForBillingPageUseCase> imageForBillingPageUseCaseProvider) {
    this.imagesForCreationUseCaseProvider = imagesForCreationUseCaseProvider;
    this.getCharactersUseCaseProvider = getCharactersUseCaseProvider;
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.rewardAdUseCaseProvider = rewardAdUseCaseProvider;
    this.imageForBillingPageUseCaseProvider = imageForBillingPageUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // A new SplashViewModel is built on every call. The argument order must match the
    // SplashViewModel constructor, because newInstance passes the values on by position.
    return newInstance(imagesForCreationUseCaseProvider.get(), getCharactersUseCaseProvider.get(), caltaLiaUseCaseProvider.get(), rewardAdUseCaseProvider.get(), imageForBillingPageUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<ImagesForCreationUseCase> imagesForCreationUseCaseProvider,
      Provider<GetCharactersUseCase> getCharactersUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<ImageForBillingPageUseCase> imageForBillingPageUseCaseProvider) {
    // Only stores the providers; no provider is asked for a value at this point.
    return new SplashViewModel_Factory(imagesForCreationUseCaseProvider, getCharactersUseCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, imageForBillingPageUseCaseProvider);
  }

  public static SplashViewModel newInstance(ImagesForCreationUseCase imagesForCreationUseCase,
      GetCharactersUseCase getCharactersUseCase, CaltaLiaUseCase caltaLiaUseCase,
      RewardAdUseCase rewardAdUseCase, ImageForBillingPageUseCase imageForBillingPageUseCase) {
    return new SplashViewModel(imagesForCreationUseCase, getCharactersUseCase, caltaLiaUseCase, rewardAdUseCase, imageForBillingPageUseCase);
  }
}
