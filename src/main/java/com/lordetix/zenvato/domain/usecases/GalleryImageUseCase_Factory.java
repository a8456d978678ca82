/*
 * Builds a new GalleryImageUseCase on each get() by passing the GalleryImageRepository from the
 * injected provider to the use case's constructor.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.GalleryImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryImageUseCase_Factory implements Factory<GalleryImageUseCase> {
  private final Provider<GalleryImageRepository> galleryImageRepositoryProvider;

  public GalleryImageUseCase_Factory(
      Provider<GalleryImageRepository> galleryImageRepositoryProvider) {
    this.galleryImageRepositoryProvider = galleryImageRepositoryProvider;
  }

  @Override
  public GalleryImageUseCase get() {
    // The repository is requested from the provider at each call rather than stored by the
    // factory.
    return newInstance(galleryImageRepositoryProvider.get());
  }

  public static GalleryImageUseCase_Factory create(
      Provider<GalleryImageRepository> galleryImageRepositoryProvider) {
    return new GalleryImageUseCase_Factory(galleryImageRepositoryProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a repository; get()
   * funnels through it too.
   */
  public static GalleryImageUseCase newInstance(GalleryImageRepository galleryImageRepository) {
    return new GalleryImageUseCase(galleryImageRepository);
  }
}
