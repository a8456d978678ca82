/*
 * Dagger factory for ChatCommunication: it takes a MessageMapper and a Firestore instance from
 * providers and passes them to the constructor.
 */
package com.lordetix.zenvato.data.network;

import com.lordetix.zenvato.data.mappers.MessageMapper;
import com.google.firebase.firestore.FirebaseFirestore;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds a new ChatCommunication on each get(), reading its two dependencies only then. */
public final class ChatCommunication_Factory implements Factory<ChatCommunication> {
  /**
   * Holds providers rather than values, so each build asks for the current binding.
   */
  private final Provider<MessageMapper> messageMapperProvider;

  private final Provider<FirebaseFirestore> dbProvider;

  public ChatCommunication_Factory(Provider<MessageMapper> messageMapperProvider, Provider<FirebaseFirestore> dbProvider) {
    this.messageMapperProvider = messageMapperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatCommunication get() {
    return newInstance(messageMapperProvider.get(), dbProvider.get());
  }

  /**
   * Unlike the mapper factories, every create call makes a new factory.
   */
  public static ChatCommunication_Factory create(Provider<MessageMapper> messageMapperProvider, Provider<FirebaseFirestore> dbProvider) {
    return new ChatCommunication_Factory(messageMapperProvider, dbProvider);
  }

  /**
   * Takes ready values, for callers that resolve the dependencies themselves; the argument order
   * follows the constructor.
   */
  public static ChatCommunication newInstance(MessageMapper messageMapper, FirebaseFirestore db) {
    return new ChatCommunication(messageMapper, db);
  }
}
