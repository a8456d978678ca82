/*
 * Builds CreateGirlUseCase objects from two dependencies, an AiRepository and a
 * FileUtilsRepository, each resolved from its own provider on every get().
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.AiRepository;
import com.lordetix.zenvato.domain.repositories.FileUtilsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGirlUseCase_Factory implements Factory<CreateGirlUseCase> {
  private final Provider<AiRepository> aiProvider;

  private final Provider<FileUtilsRepository> fileUtilsProvider;

  public CreateGirlUseCase_Factory(Provider<AiRepository> aiProvider,
      Provider<FileUtilsRepository> fileUtilsProvider) {
    this.aiProvider = aiProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public CreateGirlUseCase get() {
    // Arguments are fetched in constructor-parameter order, the AI repository first and then file
    // utilities; both must be obtainable before the use case exists.
    return newInstance(aiProvider.get(), fileUtilsProvider.get());
  }

  public static CreateGirlUseCase_Factory create(Provider<AiRepository> aiProvider,
      Provider<FileUtilsRepository> fileUtilsProvider) {
    return new CreateGirlUseCase_Factory(aiProvider, fileUtilsProvider);
  }

  /**
   * Direct construction path that takes ready repositories instead of providers.
   */
  public static CreateGirlUseCase newInstance(AiRepository ai, FileUtilsRepository fileUtils) {
    return new CreateGirlUseCase(ai, fileUtils);
  }
}
