/*
 * Supplies a NotificationUseCase built around a GetCharactersRepository. get resolves the
 * repository provider, and newInstance calls the constructor, so each call gives a new use case.
 */
package com.lordetix.zenvato.data.notifications;

import com.lordetix.zenvato.domain.repositories.GetCharactersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationUseCase_Factory implements Factory<NotificationUseCase> {
  private final Provider<GetCharactersRepository> getCharactersRepositoryProvider;

  public NotificationUseCase_Factory(
      Provider<GetCharactersRepository> getCharactersRepositoryProvider) {
    this.getCharactersRepositoryProvider = getCharactersRepositoryProvider;
  }

  @Override
  public NotificationUseCase get() {
    return newInstance(getCharactersRepositoryProvider.get());
  }

  public static NotificationUseCase_Factory create(
      Provider<GetCharactersRepository> getCharactersRepositoryProvider) {
    return new NotificationUseCase_Factory(getCharactersRepositoryProvider);
  }

  /**
   * This static entry skips the provider and serves callers that already hold a repository. The
   * argument goes to the constructor as given.
   */
  public static NotificationUseCase newInstance(
      GetCharactersRepository getCharactersRepository) {
    return new NotificationUseCase(getCharactersRepository);
  }
}
