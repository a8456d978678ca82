/*
 * Supplies the OpenTomorrowGalleryDao: get() resolves the Application through the injected
 * provider, hands it to the module's companion method and returns the result after a non-null
 * check.
 */
package com.lordetix.zenvato.di;

import android.app.Application;

import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideOpenTomorrowGalleryDaoFactory implements Factory<OpenTomorrowGalleryDao> {
  /**
   * This is the only state the factory holds; it is set once in the constructor and read on every
   * get(), so the factory itself caches nothing.
   */
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideOpenTomorrowGalleryDaoFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OpenTomorrowGalleryDao get() {
    return provideOpenTomorrowGalleryDao(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideOpenTomorrowGalleryDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideOpenTomorrowGalleryDaoFactory(applicationProvider);
  }

  public static OpenTomorrowGalleryDao provideOpenTomorrowGalleryDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideOpenTomorrowGalleryDao(application));
  }
}
