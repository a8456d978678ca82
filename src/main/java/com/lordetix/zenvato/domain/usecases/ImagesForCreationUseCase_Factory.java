/*
 * Builds a new ImagesForCreationUseCase on each get() by passing the ImagesForCreationRepository
 * from the injected provider into the use case's constructor.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.ImagesForCreationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesForCreationUseCase_Factory implements Factory<ImagesForCreationUseCase> {
  /**
   * Sole field, set once by the constructor; create() and the constructor both produce a fresh
   * factory holding it.
   */
  private final Provider<ImagesForCreationRepository> imagesForCreationRepositoryProvider;

  public ImagesForCreationUseCase_Factory(
      Provider<ImagesForCreationRepository> imagesForCreationRepositoryProvider) {
    this.imagesForCreationRepositoryProvider = imagesForCreationRepositoryProvider;
  }

  @Override
  public ImagesForCreationUseCase get() {
    // The repository is looked up at each get(), not when the factory is constructed.
    return newInstance(imagesForCreationRepositoryProvider.get());
  }

  public static ImagesForCreationUseCase_Factory create(
      Provider<ImagesForCreationRepository> imagesForCreationRepositoryProvider) {
    return new ImagesForCreationUseCase_Factory(imagesForCreationRepositoryProvider);
  }

  public static ImagesForCreationUseCase newInstance(
      ImagesForCreationRepository imagesForCreationRepository) {
    return new ImagesForCreationUseCase(imagesForCreationRepository);
  }
}
