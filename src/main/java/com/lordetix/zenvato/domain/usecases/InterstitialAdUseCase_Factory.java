/*
 * Dagger factory for InterstitialAdUseCase. create wraps a repository provider, and each get asks
 * that provider for an InterstitialAdRepository and passes it to newInstance, which calls the
 * constructor.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.InterstitialAdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialAdUseCase_Factory implements Factory<InterstitialAdUseCase> {
  private final Provider<InterstitialAdRepository> interstitialAdRepositoryProvider;

  public InterstitialAdUseCase_Factory(
      Provider<InterstitialAdRepository> interstitialAdRepositoryProvider) {
    this.interstitialAdRepositoryProvider = interstitialAdRepositoryProvider;
  }

  @Override
  public InterstitialAdUseCase get() {
    return newInstance(interstitialAdRepositoryProvider.get());
  }

  public static InterstitialAdUseCase_Factory create(
      Provider<InterstitialAdRepository> interstitialAdRepositoryProvider) {
    return new InterstitialAdUseCase_Factory(interstitialAdRepositoryProvider);
  }

  /**
   * newInstance does not touch the provider, so code that already holds a repository can build the
   * use case directly with it and skip the provider lookup entirely.
   */
  public static InterstitialAdUseCase newInstance(
      InterstitialAdRepository interstitialAdRepository) {
    return new InterstitialAdUseCase(interstitialAdRepository);
  }
}
