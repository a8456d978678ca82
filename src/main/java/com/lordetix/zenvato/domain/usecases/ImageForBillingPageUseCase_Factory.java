/*
 * Builds a new ImageForBillingPageUseCase on each get() from the ImageForBillingPageRepository
 * returned by the injected provider; newInstance offers the same construction for a repository
 * already in hand.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.ImageForBillingPageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageForBillingPageUseCase_Factory implements Factory<ImageForBillingPageUseCase> {
  private final Provider<ImageForBillingPageRepository> imageForBillingPageRepositoryProvider;

  public ImageForBillingPageUseCase_Factory(
      Provider<ImageForBillingPageRepository> imageForBillingPageRepositoryProvider) {
    this.imageForBillingPageRepositoryProvider = imageForBillingPageRepositoryProvider;
  }

  @Override
  public ImageForBillingPageUseCase get() {
    // The repository is not requested when the factory is built, only when get() runs, so building
    // the factory creates no repository.
    return newInstance(imageForBillingPageRepositoryProvider.get());
  }

  public static ImageForBillingPageUseCase_Factory create(
      Provider<ImageForBillingPageRepository> imageForBillingPageRepositoryProvider) {
    return new ImageForBillingPageUseCase_Factory(imageForBillingPageRepositoryProvider);
  }

  public static ImageForBillingPageUseCase newInstance(
      ImageForBillingPageRepository imageForBillingPageRepository) {
    return new ImageForBillingPageUseCase(imageForBillingPageRepository);
  }
}
