/*
 * Supplies the WidgetCharacterDao by passing the Application, taken from the injected provider, to
 * the module's companion method.
 */
package com.lordetix.zenvato.di;

import android.app.Application;

import com.lordetix.zenvato.data.database.WidgetCharacterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideWidgetCharacterDaoFactory implements Factory<WidgetCharacterDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideWidgetCharacterDaoFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WidgetCharacterDao get() {
    return provideWidgetCharacterDao(applicationProvider.get());
  }

  /**
   * create() and the public constructor are equivalent; each builds a new factory.
   */
  public static DataModule_Companion_ProvideWidgetCharacterDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideWidgetCharacterDaoFactory(applicationProvider);
  }

  /**
   * Shared by get() and any direct caller; checkNotNullFromProvides throws NullPointerException if
   * the module method returns null, so callers never see a null DAO.
   */
  public static WidgetCharacterDao provideWidgetCharacterDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideWidgetCharacterDao(application));
  }
}
