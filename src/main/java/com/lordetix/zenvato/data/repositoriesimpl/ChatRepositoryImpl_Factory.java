/*
 * Assembles ChatRepositoryImpl from five collaborators: a ChatCommunication, a Firestore database,
 * a chat-history DAO, a message mapper and an ApiService. Each one is reached through its own
 * provider held in a final field. get() resolves all five and passes them to newInstance in the
 * constructor's parameter order.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import com.lordetix.zenvato.data.database.ChatHistoryDao;
import com.lordetix.zenvato.data.mappers.MessageMapper;
import com.lordetix.zenvato.data.network.ApiService;
import com.lordetix.zenvato.data.network.ChatCommunication;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  private final Provider<ChatCommunication> chatCommunicationProvider;

  private final Provider<FirebaseFirestore> dbProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<MessageMapper> mapperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ChatRepositoryImpl_Factory(Provider<ChatCommunication> chatCommunicationProvider,
      Provider<FirebaseFirestore> dbProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<MessageMapper> mapperProvider,
      Provider<ApiService> apiServiceProvider) {
    this.chatCommunicationProvider = chatCommunicationProvider;
    this.dbProvider = dbProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.mapperProvider = mapperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // Providers are resolved left to right, so if an earlier one throws, the later ones are never
    // asked. Adding a dependency means changing the field list, this constructor, create, this
    // call and newInstance together.
    return newInstance(chatCommunicationProvider.get(), dbProvider.get(), chatHistoryDaoProvider.get(), mapperProvider.get(), apiServiceProvider.get());
  }

  public static ChatRepositoryImpl_Factory create(
      Provider<ChatCommunication> chatCommunicationProvider,
      Provider<FirebaseFirestore> dbProvider, Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<MessageMapper> mapperProvider, Provider<ApiService> apiServiceProvider) {
    return new ChatRepositoryImpl_Factory(chatCommunicationProvider, dbProvider, chatHistoryDaoProvider, mapperProvider, apiServiceProvider);
  }

  public static ChatRepositoryImpl newInstance(ChatCommunication chatCommunication,
      FirebaseFirestore db, ChatHistoryDao chatHistoryDao, MessageMapper mapper,
      ApiService apiService) {
    // Builds the repository without providers. The db parameter is the Firestore instance that
    // get() reads from dbProvider.
    return new ChatRepositoryImpl(chatCommunication, db, chatHistoryDao, mapper, apiService);
  }
}
