/*
 * Supplies GalleryImageRepositoryImpl objects built around the Application returned by the stored
 * provider, which is read again on each get() call.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryImageRepositoryImpl_Factory implements Factory<GalleryImageRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  public GalleryImageRepositoryImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GalleryImageRepositoryImpl get() {
    // Delegates to newInstance, so provider-based and direct construction go through the same
    // constructor call.
    return newInstance(applicationProvider.get());
  }

  public static GalleryImageRepositoryImpl_Factory create(
      Provider<Application> applicationProvider) {
    return new GalleryImageRepositoryImpl_Factory(applicationProvider);
  }

  /**
   * Usable without any provider when the Application is already available.
   */
  public static GalleryImageRepositoryImpl newInstance(Application application) {
    return new GalleryImageRepositoryImpl(application);
  }
}
