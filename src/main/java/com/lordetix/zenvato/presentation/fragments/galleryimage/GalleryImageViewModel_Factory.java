/*
 * Builds GalleryImageViewModel instances for Dagger from a gallery image use case and a CaltaLia
 * use case. The two providers are held from construction, and get resolves both and passes them to
 * newInstance, which calls the view model constructor. create is the static entry point that wires
 * the providers in.
 */
package com.lordetix.zenvato.presentation.fragments.galleryimage;

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;
import com.lordetix.zenvato.domain.usecases.GalleryImageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryImageViewModel_Factory implements Factory<GalleryImageViewModel> {
  private final Provider<GalleryImageUseCase> galleryImageUseCaseProvider;

  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  public GalleryImageViewModel_Factory(Provider<GalleryImageUseCase> galleryImageUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider) {
    this.galleryImageUseCaseProvider = galleryImageUseCaseProvider;
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
  }

  @Override
  public GalleryImageViewModel get() {
    // Arguments must stay in constructor order, gallery use case then CaltaLia use case; swapping
    // them will not compile since the types differ.
    return newInstance(galleryImageUseCaseProvider.get(), caltaLiaUseCaseProvider.get());
  }

  public static GalleryImageViewModel_Factory create(
      Provider<GalleryImageUseCase> galleryImageUseCaseProvider,
      Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider) {
    return new GalleryImageViewModel_Factory(galleryImageUseCaseProvider, caltaLiaUseCaseProvider);
  }

  /**
   * Usable without providers when both use cases are already at hand; it adds no checks, so null
   * arguments reach the constructor unchanged.
   */
  public static GalleryImageViewModel newInstance(GalleryImageUseCase galleryImageUseCase,
      CaltaLiaUseCase caltaLiaUseCase) {
    return new GalleryImageViewModel(galleryImageUseCase, caltaLiaUseCase);
  }
}
