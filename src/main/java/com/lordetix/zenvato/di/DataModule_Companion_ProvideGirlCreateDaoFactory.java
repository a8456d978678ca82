/*
 * Supplies the GirlCreateDao: get() fetches the Application from the injected provider and passes
 * it to the module's companion method, whose result must not be null.
 */
package com.lordetix.zenvato.di;

import android.app.Application;

import com.lordetix.zenvato.data.database.GirlCreateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideGirlCreateDaoFactory implements Factory<GirlCreateDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideGirlCreateDaoFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GirlCreateDao get() {
    return provideGirlCreateDao(applicationProvider.get());
  }

  /**
   * Each create() call builds a new factory around the given provider; the factory keeps only that
   * provider, so no DAO is cached here.
   */
  public static DataModule_Companion_ProvideGirlCreateDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideGirlCreateDaoFactory(applicationProvider);
  }

  public static GirlCreateDao provideGirlCreateDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideGirlCreateDao(application));
  }
}
