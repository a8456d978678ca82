/*
 * Assigns a ViewModelFactory to a CharacterCustomizationFragment: the provider given to create is
 * stored, injectMembers requests one factory from it per injected fragment, and injectFactory
 * writes that factory into the fragment's field. Because the write is a direct assignment, the
 * fragment's factory field must be visible from this package.
 */
package com.lordetix.zenvato.presentation.fragments.charactercustomization;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharacterCustomizationFragment_MembersInjector implements MembersInjector<CharacterCustomizationFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CharacterCustomizationFragment_MembersInjector(
      Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CharacterCustomizationFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CharacterCustomizationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CharacterCustomizationFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CharacterCustomizationFragment instance,
      ViewModelFactory factory) {
    instance.factory = factory;
  }
}
