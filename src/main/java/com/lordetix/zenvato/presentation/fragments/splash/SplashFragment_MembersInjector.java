/*
 * Sets the view-model factory field of a SplashFragment, taking a value from the stored provider
 * each time injectMembers runs.
 */
package com.lordetix.zenvato.presentation.fragments.splash;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public SplashFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new SplashFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SplashFragment instance, ViewModelFactory factory) {
    // The field is assigned directly and without a null check, so the field must not be private in
    // SplashFragment.
    instance.factory = factory;
  }
}
