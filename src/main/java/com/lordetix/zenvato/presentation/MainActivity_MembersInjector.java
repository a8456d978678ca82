/*
 * Gives a MainActivity its ViewModelFactory: injectMembers pulls one from the stored provider and
 * passes it to the static injectFactory, which writes the activity's factory field directly. That
 * field keeps its prior value until one of these methods runs on the instance.
 */
package com.lordetix.zenvato.presentation;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public MainActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new MainActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(MainActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
