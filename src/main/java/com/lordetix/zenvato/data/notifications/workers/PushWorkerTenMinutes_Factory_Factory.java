/*
 * Builds PushWorkerTenMinutes.Factory out of an ApiService, a GirlCreateDao and a ChatHistoryDao.
 * Construction and create only keep the providers. Each get resolves the service first and then
 * the two DAOs, and passes them through newInstance into the nested Factory's constructor. The
 * result is never cached by this class.
 */
package com.lordetix.zenvato.data.notifications.workers;

import com.lordetix.zenvato.data.database.ChatHistoryDao;
import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushWorkerTenMinutes_Factory_Factory implements Factory<PushWorkerTenMinutes.Factory> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<GirlCreateDao> girlCreateDaoProvider;

  private final Provider<ChatHistoryDao> chatDaoProvider;

  /**
   * All three providers are kept as given and are not resolved here. A provider that cannot supply
   * a value only shows up later, when get runs.
   */
  public PushWorkerTenMinutes_Factory_Factory(Provider<ApiService> apiServiceProvider,
      Provider<GirlCreateDao> girlCreateDaoProvider, Provider<ChatHistoryDao> chatDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.girlCreateDaoProvider = girlCreateDaoProvider;
    this.chatDaoProvider = chatDaoProvider;
  }

  @Override
  public PushWorkerTenMinutes.Factory get() {
    return newInstance(apiServiceProvider.get(), girlCreateDaoProvider.get(), chatDaoProvider.get());
  }

  public static PushWorkerTenMinutes_Factory_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<GirlCreateDao> girlCreateDaoProvider,
      Provider<ChatHistoryDao> chatDaoProvider) {
    return new PushWorkerTenMinutes_Factory_Factory(apiServiceProvider, girlCreateDaoProvider, chatDaoProvider);
  }

  public static PushWorkerTenMinutes.Factory newInstance(ApiService apiService,
      GirlCreateDao girlCreateDao, ChatHistoryDao chatDao) {
    return new PushWorkerTenMinutes.Factory(apiService, girlCreateDao, chatDao);
  }
}
