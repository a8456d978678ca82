/*
 * Dagger factory that produces a WidgetUseCase on each get call, using the WidgetRepository taken
 * from the provider passed to create or to the constructor.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.WidgetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetUseCase_Factory implements Factory<WidgetUseCase> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  public WidgetUseCase_Factory(Provider<WidgetRepository> widgetRepositoryProvider) {
    this.widgetRepositoryProvider = widgetRepositoryProvider;
  }

  @Override
  public WidgetUseCase get() {
    // Nothing is cached here: each get yields a new WidgetUseCase, though the repository may be
    // shared if its provider is scoped.
    return newInstance(widgetRepositoryProvider.get());
  }

  public static WidgetUseCase_Factory create(Provider<WidgetRepository> widgetRepositoryProvider) {
    return new WidgetUseCase_Factory(widgetRepositoryProvider);
  }

  public static WidgetUseCase newInstance(WidgetRepository widgetRepository) {
    return new WidgetUseCase(widgetRepository);
  }
}
