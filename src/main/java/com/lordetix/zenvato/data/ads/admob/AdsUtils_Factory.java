/*
 * Builds AdsUtils from the Application. get resolves the provider and passes the result to
 * newInstance, which calls the constructor, so every get returns a new AdsUtils. create only wraps
 * the provider.
 */
package com.lordetix.zenvato.data.ads.admob;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsUtils_Factory implements Factory<AdsUtils> {
  private final Provider<Application> applicationProvider;

  public AdsUtils_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdsUtils get() {
    return newInstance(applicationProvider.get());
  }

  public static AdsUtils_Factory create(Provider<Application> applicationProvider) {
    return new AdsUtils_Factory(applicationProvider);
  }

  public static AdsUtils newInstance(Application application) {
    return new AdsUtils(application);
  }
}
