/*
 * Turns a provider of CharacterFreeMessagesDao into FreeMessageRepositoryImpl instances. The
 * provider is captured once in the constructor. Each get() call reads a DAO from it and builds a
 * new repository around that DAO through newInstance.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import com.lordetix.zenvato.data.database.CharacterFreeMessagesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeMessageRepositoryImpl_Factory implements Factory<FreeMessageRepositoryImpl> {
  private final Provider<CharacterFreeMessagesDao> characterFreeMessagesDaoProvider;

  public FreeMessageRepositoryImpl_Factory(
      Provider<CharacterFreeMessagesDao> characterFreeMessagesDaoProvider) {
    this.characterFreeMessagesDaoProvider = characterFreeMessagesDaoProvider;
  }

  @Override
  public FreeMessageRepositoryImpl get() {
    // The DAO is requested per call rather than cached here, so any sharing of the DAO comes from
    // the provider itself.
    return newInstance(characterFreeMessagesDaoProvider.get());
  }

  public static FreeMessageRepositoryImpl_Factory create(
      Provider<CharacterFreeMessagesDao> characterFreeMessagesDaoProvider) {
    return new FreeMessageRepositoryImpl_Factory(characterFreeMessagesDaoProvider);
  }

  public static FreeMessageRepositoryImpl newInstance(
      CharacterFreeMessagesDao characterFreeMessagesDao) {
    return new FreeMessageRepositoryImpl(characterFreeMessagesDao);
  }
}
