/*
 * Builds a RewardAdManager from the Application and an AdsUtils. The constructor and create only
 * store the two providers. Each get resolves both, Application first, and passes them to
 * newInstance, which runs the constructor.
 */
package com.lordetix.zenvato.data.ads.admob;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardAdManager_Factory implements Factory<RewardAdManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  public RewardAdManager_Factory(Provider<Application> applicationProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.adsUtilsProvider = adsUtilsProvider;
  }

  @Override
  public RewardAdManager get() {
    // A new manager is built on every call. Whether managers share one AdsUtils depends on what
    // adsUtilsProvider returns, because this class keeps no instance.
    return newInstance(applicationProvider.get(), adsUtilsProvider.get());
  }

  public static RewardAdManager_Factory create(Provider<Application> applicationProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    return new RewardAdManager_Factory(applicationProvider, adsUtilsProvider);
  }

  public static RewardAdManager newInstance(Application application, AdsUtils adsUtils) {
    return new RewardAdManager(application, adsUtils);
  }
}
