/*
 * Creates CaltaLiaRepositoryImpl from the Application supplied by one provider. The provider is
 * stored in the constructor and read only when get() runs.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaltaLiaRepositoryImpl_Factory implements Factory<CaltaLiaRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  public CaltaLiaRepositoryImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CaltaLiaRepositoryImpl get() {
    // A new CaltaLiaRepositoryImpl is made on each call; nothing here caches it.
    return newInstance(applicationProvider.get());
  }

  /**
   * Wraps the given provider in a new factory, so calling it twice yields two separate factories.
   */
  public static CaltaLiaRepositoryImpl_Factory create(Provider<Application> applicationProvider) {
    return new CaltaLiaRepositoryImpl_Factory(applicationProvider);
  }

  /**
   * Constructs the repository directly from an Application already in hand. get() reaches this
   * after resolving its provider.
   */
  public static CaltaLiaRepositoryImpl newInstance(Application application) {
    return new CaltaLiaRepositoryImpl(application);
  }
}
