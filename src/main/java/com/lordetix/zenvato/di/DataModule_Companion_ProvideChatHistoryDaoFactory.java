/*
 * Supplies the chat-history DAO to Dagger: get() pulls the Application from its provider and
 * passes it to the module's companion method.
 */
package com.lordetix.zenvato.di;

import android.app.Application;

import com.lordetix.zenvato.data.database.ChatHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideChatHistoryDaoFactory implements Factory<ChatHistoryDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideChatHistoryDaoFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChatHistoryDao get() {
    return provideChatHistoryDao(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideChatHistoryDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideChatHistoryDaoFactory(applicationProvider);
  }

  /**
   * Usable without a factory instance; a null from the module method makes
   * checkNotNullFromProvides throw NullPointerException rather than return it.
   */
  public static ChatHistoryDao provideChatHistoryDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideChatHistoryDao(application));
  }
}
