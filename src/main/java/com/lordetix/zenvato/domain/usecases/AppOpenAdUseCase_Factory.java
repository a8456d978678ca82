/*
 * Dagger factory that builds an AppOpenAdUseCase on each get call, taking its ApOpenAdRepository
 * from the held provider at that moment rather than when the factory was built.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.ApOpenAdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppOpenAdUseCase_Factory implements Factory<AppOpenAdUseCase> {
  private final Provider<ApOpenAdRepository> apOpenAdRepositoryProvider;

  public AppOpenAdUseCase_Factory(Provider<ApOpenAdRepository> apOpenAdRepositoryProvider) {
    this.apOpenAdRepositoryProvider = apOpenAdRepositoryProvider;
  }

  @Override
  public AppOpenAdUseCase get() {
    // The repository is fetched on every call, so whether use cases share one repository depends
    // on how that provider is scoped.
    return newInstance(apOpenAdRepositoryProvider.get());
  }

  public static AppOpenAdUseCase_Factory create(
      Provider<ApOpenAdRepository> apOpenAdRepositoryProvider) {
    return new AppOpenAdUseCase_Factory(apOpenAdRepositoryProvider);
  }

  public static AppOpenAdUseCase newInstance(ApOpenAdRepository apOpenAdRepository) {
    return new AppOpenAdUseCase(apOpenAdRepository);
  }
}
