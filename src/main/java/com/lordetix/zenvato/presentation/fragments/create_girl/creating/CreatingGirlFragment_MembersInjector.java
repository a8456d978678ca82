/*
 * Sets the ViewModelFactory field of a CreatingGirlFragment. The constructor or create keeps a
 * provider, and injectMembers asks it for one factory and passes it to injectFactory, which writes
 * the fragment's field directly.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.creating;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatingGirlFragment_MembersInjector implements MembersInjector<CreatingGirlFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CreatingGirlFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CreatingGirlFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CreatingGirlFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CreatingGirlFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CreatingGirlFragment instance, ViewModelFactory factory) {
    // The assignment reaches into the fragment from another class, so the field must not be
    // private.
    instance.factory = factory;
  }
}
