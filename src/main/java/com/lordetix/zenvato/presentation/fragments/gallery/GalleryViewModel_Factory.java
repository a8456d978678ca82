/*
 * Builds a GalleryViewModel from five use cases: gallery, CaltaLia, reward ad, characters and
 * gallery image. The constructor or create stores one provider per use case, and each get() call
 * pulls one instance from every provider and passes them all to newInstance, which calls the view
 * model constructor. newInstance can also be called directly with ready-made use cases, bypassing
 * the providers.
 */
package com.lordetix.zenvato.presentation.fragments.gallery;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryImageUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryUseCase;
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  /**
   * The fields are final, so the providers chosen at construction serve every later get() call.
   */
  private final Provider<GalleryUseCase> galleryUseCaseProvider;

  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<RewardAdUseCase> rewardAdUseCaseProvider;

  private final Provider<GetCharactersUseCase> getCharactersUseCaseProvider;

  private final Provider<GalleryImageUseCase> galleryImageUseCaseProvider;

  public GalleryViewModel_Factory(Provider<GalleryUseCase> galleryUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<GetCharactersUseCase> getCharactersUseCaseProvider,
      Provider<GalleryImageUseCase> galleryImageUseCaseProvider) {
    // Only stores the providers without calling them, so a provider that cannot yet supply its use
    // case does not fail at this point.
    this.galleryUseCaseProvider = galleryUseCaseProvider;
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.rewardAdUseCaseProvider = rewardAdUseCaseProvider;
    this.getCharactersUseCaseProvider = getCharactersUseCaseProvider;
    this.galleryImageUseCaseProvider = galleryImageUseCaseProvider;
  }

  @Override
  public GalleryViewModel get() {
    // The order here has to match newInstance and the GalleryViewModel constructor: gallery,
    // CaltaLia, reward ad, characters, gallery image. All five types differ, so a reordering fails
    // to compile instead of mixing them up.
    return newInstance(galleryUseCaseProvider.get(), caltaLiaUseCaseProvider.get(), rewardAdUseCaseProvider.get(), getCharactersUseCaseProvider.get(), galleryImageUseCaseProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same five providers in the same order.
   */
  public static GalleryViewModel_Factory create(
      Provider<GalleryUseCase> galleryUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<RewardAdUseCase> rewardAdUseCaseProvider,
      Provider<GetCharactersUseCase> getCharactersUseCaseProvider,
      Provider<GalleryImageUseCase> galleryImageUseCaseProvider) {
    return new GalleryViewModel_Factory(galleryUseCaseProvider, caltaLiaUseCaseProvider, rewardAdUseCaseProvider, getCharactersUseCaseProvider, galleryImageUseCaseProvider);
  }

  public static GalleryViewModel newInstance(GalleryUseCase galleryUseCase,
      CaltaLiaUseCase caltaLiaUseCase, RewardAdUseCase rewardAdUseCase,
      GetCharactersUseCase getCharactersUseCase, GalleryImageUseCase galleryImageUseCase) {
    // Each call makes a new GalleryViewModel, so a caller that needs one shared instance has to
    // keep it itself.
    return new GalleryViewModel(galleryUseCase, caltaLiaUseCase, rewardAdUseCase, getCharactersUseCase, galleryImageUseCase);
  }
}
