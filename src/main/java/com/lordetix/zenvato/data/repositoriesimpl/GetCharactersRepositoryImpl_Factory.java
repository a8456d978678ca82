/*
 * Creates GetCharactersRepositoryImpl from a GirlCreateDao and a CharacterMapper. Both arrive as
 * providers stored in final fields. get() pulls one value from each, the DAO first, and passes
 * them to newInstance, which constructs the repository directly.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import com.lordetix.zenvato.data.database.GirlCreateDao;
import com.lordetix.zenvato.data.mappers.CharacterMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCharactersRepositoryImpl_Factory implements Factory<GetCharactersRepositoryImpl> {
  private final Provider<GirlCreateDao> girlCreateDaoProvider;

  private final Provider<CharacterMapper> characterMapperProvider;

  public GetCharactersRepositoryImpl_Factory(Provider<GirlCreateDao> girlCreateDaoProvider,
      Provider<CharacterMapper> characterMapperProvider) {
    this.girlCreateDaoProvider = girlCreateDaoProvider;
    this.characterMapperProvider = characterMapperProvider;
  }

  @Override
  public GetCharactersRepositoryImpl get() {
    // Each call yields a distinct repository. Whether the DAO or mapper is shared between calls
    // depends solely on what the providers return.
    return newInstance(girlCreateDaoProvider.get(), characterMapperProvider.get());
  }

  public static GetCharactersRepositoryImpl_Factory create(
      Provider<GirlCreateDao> girlCreateDaoProvider,
      Provider<CharacterMapper> characterMapperProvider) {
    // Simply forwards to the public constructor with the same two providers.
    return new GetCharactersRepositoryImpl_Factory(girlCreateDaoProvider, characterMapperProvider);
  }

  public static GetCharactersRepositoryImpl newInstance(GirlCreateDao girlCreateDao,
      CharacterMapper characterMapper) {
    return new GetCharactersRepositoryImpl(girlCreateDao, characterMapper);
  }
}
