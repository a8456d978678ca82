/*
 * Produces RewardAdRepositoryImpl objects, each wrapping the RewardAdManager that the stored
 * provider returns at the moment get() runs.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import com.lordetix.zenvato.data.ads.admob.RewardAdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardAdRepositoryImpl_Factory implements Factory<RewardAdRepositoryImpl> {
  private final Provider<RewardAdManager> rewardAdManagerProvider;

  public RewardAdRepositoryImpl_Factory(Provider<RewardAdManager> rewardAdManagerProvider) {
    this.rewardAdManagerProvider = rewardAdManagerProvider;
  }

  @Override
  public RewardAdRepositoryImpl get() {
    // The manager is fetched per call. The factory itself holds only the provider, never a manager
    // or a repository.
    return newInstance(rewardAdManagerProvider.get());
  }

  public static RewardAdRepositoryImpl_Factory create(
      Provider<RewardAdManager> rewardAdManagerProvider) {
    return new RewardAdRepositoryImpl_Factory(rewardAdManagerProvider);
  }

  /**
   * Bypasses the provider when a manager is already available.
   */
  public static RewardAdRepositoryImpl newInstance(RewardAdManager rewardAdManager) {
    return new RewardAdRepositoryImpl(rewardAdManager);
  }
}
