/*
 * Builds a new RatingUseCase on each get() from the RatingRepository supplied by the injected
 * provider.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.RatingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingUseCase_Factory implements Factory<RatingUseCase> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  public RatingUseCase_Factory(Provider<RatingRepository> ratingRepositoryProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  @Override
  public RatingUseCase get() {
    // The provider is asked for a repository per call, so sharing depends on how it is scoped;
    // newInstance offers the same path without a provider.
    return newInstance(ratingRepositoryProvider.get());
  }

  public static RatingUseCase_Factory create(
      Provider<RatingRepository> ratingRepositoryProvider) {
    return new RatingUseCase_Factory(ratingRepositoryProvider);
  }

  public static RatingUseCase newInstance(RatingRepository ratingRepository) {
    return new RatingUseCase(ratingRepository);
  }
}
