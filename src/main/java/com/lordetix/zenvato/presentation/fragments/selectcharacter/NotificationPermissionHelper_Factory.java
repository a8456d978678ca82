/*
 * Produces NotificationPermissionHelper objects for Dagger from the Application: get asks the
 * stored provider for the Application and passes it to newInstance, which calls the helper's
 * constructor.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPermissionHelper_Factory implements Factory<NotificationPermissionHelper> {
  private final Provider<Application> applicationProvider;

  public NotificationPermissionHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationPermissionHelper get() {
    // newInstance always calls the constructor, so every get builds a fresh helper rather than
    // reusing one.
    return newInstance(applicationProvider.get());
  }

  public static NotificationPermissionHelper_Factory create(
      Provider<Application> applicationProvider) {
    return new NotificationPermissionHelper_Factory(applicationProvider);
  }

  public static NotificationPermissionHelper newInstance(Application application) {
    return new NotificationPermissionHelper(application);
  }
}
