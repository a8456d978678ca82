/*
 * Sets the ViewModelFactory field of a CreatingGirlResultFragment. A provider is held from
 * construction, and injectMembers takes one factory from it and stores it through injectFactory.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.creating_result;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatingGirlResultFragment_MembersInjector implements MembersInjector<CreatingGirlResultFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CreatingGirlResultFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CreatingGirlResultFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CreatingGirlResultFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CreatingGirlResultFragment instance) {
    // The provider is asked only here, so nothing is resolved while the injector is built.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CreatingGirlResultFragment instance, ViewModelFactory factory) {
    // Written directly from this class, so the fragment's field must be non-private.
    instance.factory = factory;
  }
}
