/*
 * Builds PushWorkerFortyMinutes.Factory, the nested Factory type of that worker, from an
 * ApiService, a GirlCreateDao and a ChatHistoryDao. The constructor and create only store the
 * three providers. get resolves them in that order and hands them to newInstance, which calls the
 * nested Factory's constructor, so each get yields a separate Factory.
 */
package com.lordetix.zenvato.data.notifications.workers;

import com.lordetix.zenvato.data.database.ChatHistoryDao;
import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushWorkerFortyMinutes_Factory_Factory implements Factory<PushWorkerFortyMinutes.Factory> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<GirlCreateDao> girlCreateDaoProvider;

  private final Provider<ChatHistoryDao> chatDaoProvider;

  public PushWorkerFortyMinutes_Factory_Factory(Provider<ApiService> apiServiceProvider,
      Provider<GirlCreateDao> girlCreateDaoProvider, Provider<ChatHistoryDao> chatDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.girlCreateDaoProvider = girlCreateDaoProvider;
    this.chatDaoProvider = chatDaoProvider;
  }

  @Override
  public PushWorkerFortyMinutes.Factory get() {
    return newInstance(apiServiceProvider.get(), girlCreateDaoProvider.get(), chatDaoProvider.get());
  }

  public static PushWorkerFortyMinutes_Factory_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<GirlCreateDao> girlCreateDaoProvider,
      Provider<ChatHistoryDao> chatDaoProvider) {
    return new PushWorkerFortyMinutes_Factory_Factory(apiServiceProvider, girlCreateDaoProvider, chatDaoProvider);
  }

  public static PushWorkerFortyMinutes.Factory newInstance(ApiService apiService,
      GirlCreateDao girlCreateDao, ChatHistoryDao chatDao) {
    // The parameter order must match the nested Factory's constructor: ApiService, then
    // GirlCreateDao, then ChatHistoryDao. Passing the two DAOs in swapped order fails to compile
    // because their types differ.
    return new PushWorkerFortyMinutes.Factory(apiService, girlCreateDao, chatDao);
  }
}
