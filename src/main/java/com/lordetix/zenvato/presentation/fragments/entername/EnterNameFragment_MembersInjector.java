/*
 * Sets the ViewModelFactory field of an EnterNameFragment. The provider given to the constructor
 * or create is asked for a factory on each injectMembers call, and injectFactory stores it in the
 * fragment.
 */
package com.lordetix.zenvato.presentation.fragments.entername;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterNameFragment_MembersInjector implements MembersInjector<EnterNameFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EnterNameFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EnterNameFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EnterNameFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EnterNameFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(EnterNameFragment instance, ViewModelFactory factory) {
    // Direct field write, which requires the fragment's field to be non-private.
    instance.factory = factory;
  }
}
