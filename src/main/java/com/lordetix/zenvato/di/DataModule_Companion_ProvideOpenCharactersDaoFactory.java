/*
 * Supplies the OpenCharactersDao by resolving the Application from its provider on each get() and
 * passing it to the module's companion method.
 */
package com.lordetix.zenvato.di;

import android.app.Application;

import com.lordetix.zenvato.data.database.OpenCharactersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideOpenCharactersDaoFactory implements Factory<OpenCharactersDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideOpenCharactersDaoFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OpenCharactersDao get() {
    return provideOpenCharactersDao(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideOpenCharactersDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideOpenCharactersDaoFactory(applicationProvider);
  }

  /**
   * Takes an Application directly, skipping the provider, so it can build the DAO without a
   * factory; a null result from the module throws NullPointerException.
   */
  public static OpenCharactersDao provideOpenCharactersDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideOpenCharactersDao(application));
  }
}
