/*
 * Creates GalleryTypeSelectViewModel objects for Dagger by holding three providers and, on each
 * get, pulling one use case from each to pass into newInstance. create and the public constructor
 * do the same wiring, and newInstance can be called directly when the three use cases are already
 * built.
 */
package com.lordetix.zenvato.presentation.fragments.gallerytypeselection;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates GalleryTypeSelectViewModel from the CaltaLia, reward ad and gallery use cases.
 */
public final class GalleryTypeSelectViewModel_Factory implements Factory<GalleryTypeSelectViewModel> {
  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<RewardAdUseCase> rewardAdUseCaseProvider;

  private final Provider<GalleryUseCase> galleryUseCaseProvider;

  public GalleryTypeSelectViewModel_Factory(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider) {
    // Each provider is only stored here; no use case is requested until get runs.
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.rewardAdUseCaseProvider = rewardAdUseCaseProvider;
    this.galleryUseCaseProvider = galleryUseCaseProvider;
  }

  @Override
  public GalleryTypeSelectViewModel get() {
    // Providers are resolved left to right in constructor order: CaltaLia, reward ad, gallery. Any
    // failing get() aborts creation before the constructor runs.
    return newInstance(caltaLiaUseCaseProvider.get(), rewardAdUseCaseProvider.get(), galleryUseCaseProvider.get());
  }

  public static GalleryTypeSelectViewModel_Factory create(
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider, Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<GalleryUseCase> galleryUseCaseProvider) {
    return new GalleryTypeSelectViewModel_Factory(caltaLiaUseCaseProvider, rewardAdUseCaseProvider, galleryUseCaseProvider);
  }

  /**
   * Forwards its arguments to the view model constructor without checks, so a null use case is not
   * caught here.
   */
  public static GalleryTypeSelectViewModel newInstance(CaltaLiaUseCase caltaLiaUseCase,
      RewardAdUseCase rewardAdUseCase, GalleryUseCase galleryUseCase) {
    return new GalleryTypeSelectViewModel(caltaLiaUseCase, rewardAdUseCase, galleryUseCase);
  }
}
