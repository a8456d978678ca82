/*
 * Builds a new GetCharactersUseCase on each get() by resolving a GetCharactersRepository from the
 * provider and handing it to the use case's constructor.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.GetCharactersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCharactersUseCase_Factory implements Factory<GetCharactersUseCase> {
  private final Provider<GetCharactersRepository> getCharactersRepositoryProvider;

  public GetCharactersUseCase_Factory(
      Provider<GetCharactersRepository> getCharactersRepositoryProvider) {
    this.getCharactersRepositoryProvider = getCharactersRepositoryProvider;
  }

  @Override
  public GetCharactersUseCase get() {
    // The provider is consulted per call, so two use cases share a repository only if the provider
    // returns the same one.
    return newInstance(getCharactersRepositoryProvider.get());
  }

  public static GetCharactersUseCase_Factory create(
      Provider<GetCharactersRepository> getCharactersRepositoryProvider) {
    return new GetCharactersUseCase_Factory(getCharactersRepositoryProvider);
  }

  public static GetCharactersUseCase newInstance(
      GetCharactersRepository getCharactersRepository) {
    return new GetCharactersUseCase(getCharactersRepository);
  }
}
