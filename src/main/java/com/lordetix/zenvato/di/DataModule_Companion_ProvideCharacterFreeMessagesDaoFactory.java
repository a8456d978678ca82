/*
 * Supplies the character free-messages DAO to Dagger. It takes the Application from its provider,
 * hands it to the module's companion provide method, and rejects a null result.
 */
package com.lordetix.zenvato.di;

import android.app.Application;

import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideCharacterFreeMessagesDaoFactory implements Factory<CharacterFreeMessagesDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideCharacterFreeMessagesDaoFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CharacterFreeMessagesDao get() {
    // The Application is looked up on every call, and this factory holds no DAO of its own, so any
    // reuse depends on the module method.
    return provideCharacterFreeMessagesDao(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideCharacterFreeMessagesDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideCharacterFreeMessagesDaoFactory(applicationProvider);
  }

  public static CharacterFreeMessagesDao provideCharacterFreeMessagesDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideCharacterFreeMessagesDao(application));
  }
}
