/*
 * Builds RewardAdUseCase objects for Dagger's object graph: the factory keeps a provider of
 * RewardAdRepository, and get() asks that provider for a repository and passes it to newInstance,
 * which calls the constructor. The static create wraps a provider, and each get() call produces a
 * new use case.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.RewardAdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardAdUseCase_Factory implements Factory<RewardAdUseCase> {
  private final Provider<RewardAdRepository> rewardAdRepositoryProvider;

  public RewardAdUseCase_Factory(Provider<RewardAdRepository> rewardAdRepositoryProvider) {
    this.rewardAdRepositoryProvider = rewardAdRepositoryProvider;
  }

  @Override
  public RewardAdUseCase get() {
    return newInstance(rewardAdRepositoryProvider.get());
  }

  public static RewardAdUseCase_Factory create(
      Provider<RewardAdRepository> rewardAdRepositoryProvider) {
    return new RewardAdUseCase_Factory(rewardAdRepositoryProvider);
  }

  public static RewardAdUseCase newInstance(RewardAdRepository rewardAdRepository) {
    return new RewardAdUseCase(rewardAdRepository);
  }
}
