/*
 * Supplies the OpenImagesDao by calling the module's companion method with the Application
 * obtained from the injected provider.
 */
package com.lordetix.zenvato.di;

import android.app.Application;

import com.lordetix.zenvato.data.database.OpenImagesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideOpenImagesDaoFactory implements Factory<OpenImagesDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideOpenImagesDaoFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OpenImagesDao get() {
    // The provider is queried on every get(), so whether the same Application or DAO comes back
    // depends on the provider and module method, not on this factory.
    return provideOpenImagesDao(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideOpenImagesDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideOpenImagesDaoFactory(applicationProvider);
  }

  public static OpenImagesDao provideOpenImagesDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideOpenImagesDao(application));
  }
}
