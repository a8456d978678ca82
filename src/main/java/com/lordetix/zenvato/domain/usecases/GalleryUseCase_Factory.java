/*
 * Builds a new GalleryUseCase on each get() from the GalleryRepository its provider returns.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.GalleryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryUseCase_Factory implements Factory<GalleryUseCase> {
  /**
   * Held for the factory's lifetime and queried on every get(); the factory stores nothing else.
   */
  private final Provider<GalleryRepository> galleryRepositoryProvider;

  public GalleryUseCase_Factory(Provider<GalleryRepository> galleryRepositoryProvider) {
    this.galleryRepositoryProvider = galleryRepositoryProvider;
  }

  @Override
  public GalleryUseCase get() {
    return newInstance(galleryRepositoryProvider.get());
  }

  public static GalleryUseCase_Factory create(
      Provider<GalleryRepository> galleryRepositoryProvider) {
    return new GalleryUseCase_Factory(galleryRepositoryProvider);
  }

  /**
   * Also callable directly with a repository already in hand.
   */
  public static GalleryUseCase newInstance(GalleryRepository galleryRepository) {
    return new GalleryUseCase(galleryRepository);
  }
}
