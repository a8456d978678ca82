package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository;
import com.lordetix.zenvato.domain.repositories.FreeMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FreeMessageUseCase. It combines the free-message repository with the CaltaLia
 * repository and produces a new use case on each get().
 */
public final class FreeMessageUseCase_Factory implements Factory<FreeMessageUseCase> {
  private final Provider<FreeMessageRepository> freeMessageRepositoryProvider;

  private final Provider<CaltaLiaRepository> caltaLiaRepositoryProvider;

  public FreeMessageUseCase_Factory(Provider<FreeMessageRepository> freeMessageRepositoryProvider,
      Provider<CaltaLiaRepository> caltaLiaRepositoryProvider) {
    this.freeMessageRepositoryProvider = freeMessageRepositoryProvider;
    this.caltaLiaRepositoryProvider = caltaLiaRepositoryProvider;
  }

  @Override
  public FreeMessageUseCase get() {
    // The two providers are resolved in the order the constructor declares its parameters. A
    // scoped CaltaLia provider yields the same repository that CaltaLiaUseCase receives.
    return newInstance(freeMessageRepositoryProvider.get(), caltaLiaRepositoryProvider.get());
  }

  public static FreeMessageUseCase_Factory create(
      Provider<FreeMessageRepository> freeMessageRepositoryProvider,
      Provider<CaltaLiaRepository> caltaLiaRepositoryProvider) {
    return new FreeMessageUseCase_Factory(freeMessageRepositoryProvider, caltaLiaRepositoryProvider);
  }

  /**
   * Parameter order mirrors the constructor; swapping the provider arguments in create() would not
   * compile because their types differ.
   */
  public static FreeMessageUseCase newInstance(FreeMessageRepository freeMessageRepository,
      CaltaLiaRepository caltaLiaRepository) {
    return new FreeMessageUseCase(freeMessageRepository, caltaLiaRepository);
  }
}
