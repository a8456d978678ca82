/*
 * Supplies SelectCharactersUseCase objects through Dagger: the repository provider given to create
 * or the constructor is held, and each get() call asks it for a repository and hands that to
 * newInstance. Because newInstance invokes the constructor directly, every get() returns a
 * distinct use case.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.SelectCharactersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCharactersUseCase_Factory implements Factory<SelectCharactersUseCase> {
  private final Provider<SelectCharactersRepository> selectCharactersRepositoryProvider;

  public SelectCharactersUseCase_Factory(
      Provider<SelectCharactersRepository> selectCharactersRepositoryProvider) {
    this.selectCharactersRepositoryProvider = selectCharactersRepositoryProvider;
  }

  @Override
  public SelectCharactersUseCase get() {
    return newInstance(selectCharactersRepositoryProvider.get());
  }

  public static SelectCharactersUseCase_Factory create(
      Provider<SelectCharactersRepository> selectCharactersRepositoryProvider) {
    return new SelectCharactersUseCase_Factory(selectCharactersRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the use case without a factory
   * instance or a provider.
   */
  public static SelectCharactersUseCase newInstance(
      SelectCharactersRepository selectCharactersRepository) {
    return new SelectCharactersUseCase(selectCharactersRepository);
  }
}
