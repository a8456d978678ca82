/*
 * Builds a new ChatUseCase on each get() from the ChatRepository its provider returns; newInstance
 * does the same from a repository supplied directly.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatUseCase_Factory implements Factory<ChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ChatUseCase get() {
    // The repository is fetched per call, so repository sharing is decided by the provider, not
    // here.
    return newInstance(chatRepositoryProvider.get());
  }

  public static ChatUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatUseCase_Factory(chatRepositoryProvider);
  }

  public static ChatUseCase newInstance(ChatRepository chatRepository) {
    return new ChatUseCase(chatRepository);
  }
}
