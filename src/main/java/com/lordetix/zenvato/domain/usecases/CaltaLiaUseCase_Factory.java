/*
 * Builds CaltaLiaUseCase objects by taking a CaltaLiaRepository from the injected provider and
 * passing it to the use case's constructor.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CaltaLiaUseCase. It has no caching, so each get() builds a new use case.
 */
public final class CaltaLiaUseCase_Factory implements Factory<CaltaLiaUseCase> {
  private final Provider<CaltaLiaRepository> caltaLiaRepositoryProvider;

  public CaltaLiaUseCase_Factory(Provider<CaltaLiaRepository> caltaLiaRepositoryProvider) {
    this.caltaLiaRepositoryProvider = caltaLiaRepositoryProvider;
  }

  @Override
  public CaltaLiaUseCase get() {
    // Asks the provider for a repository on each call; whether repeated calls share one repository
    // depends on how that provider is scoped.
    return newInstance(caltaLiaRepositoryProvider.get());
  }

  public static CaltaLiaUseCase_Factory create(
      Provider<CaltaLiaRepository> caltaLiaRepositoryProvider) {
    return new CaltaLiaUseCase_Factory(caltaLiaRepositoryProvider);
  }

  /**
   * Builds the use case from a repository already in hand, bypassing the provider.
   */
  public static CaltaLiaUseCase newInstance(CaltaLiaRepository caltaLiaRepository) {
    return new CaltaLiaUseCase(caltaLiaRepository);
  }
}
