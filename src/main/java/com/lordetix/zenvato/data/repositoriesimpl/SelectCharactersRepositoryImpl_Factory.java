/*
 * Creates SelectCharactersRepositoryImpl from an OpenCharactersDao obtained through a provider
 * captured at construction. get() reads that provider and hands the DAO to newInstance.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import com.lordetix.zenvato.data.database.OpenCharactersDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCharactersRepositoryImpl_Factory implements Factory<SelectCharactersRepositoryImpl> {
  private final Provider<OpenCharactersDao> openCharactersDaoProvider;

  public SelectCharactersRepositoryImpl_Factory(
      Provider<OpenCharactersDao> openCharactersDaoProvider) {
    this.openCharactersDaoProvider = openCharactersDaoProvider;
  }

  @Override
  public SelectCharactersRepositoryImpl get() {
    // There is no caching here: repeated calls build separate repositories, which share the DAO
    // only if the provider returns the same one.
    return newInstance(openCharactersDaoProvider.get());
  }

  public static SelectCharactersRepositoryImpl_Factory create(
      Provider<OpenCharactersDao> openCharactersDaoProvider) {
    // Equivalent to calling the public constructor with the same provider.
    return new SelectCharactersRepositoryImpl_Factory(openCharactersDaoProvider);
  }

  public static SelectCharactersRepositoryImpl newInstance(OpenCharactersDao openCharactersDao) {
    return new SelectCharactersRepositoryImpl(openCharactersDao);
  }
}
