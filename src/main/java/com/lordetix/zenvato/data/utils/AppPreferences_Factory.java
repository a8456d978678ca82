/*
 * Builds AppPreferences objects for Dagger. Each get call fetches an Application from the injected
 * provider and passes it to newInstance, so every get returns a new AppPreferences.
 */
package com.lordetix.zenvato.data.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Application> applicationProvider;

  public AppPreferences_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * create only stores the provider. No Application is requested until get runs.
   */
  public static AppPreferences_Factory create(Provider<Application> applicationProvider) {
    return new AppPreferences_Factory(applicationProvider);
  }

  public static AppPreferences newInstance(Application application) {
    return new AppPreferences(application);
  }
}
