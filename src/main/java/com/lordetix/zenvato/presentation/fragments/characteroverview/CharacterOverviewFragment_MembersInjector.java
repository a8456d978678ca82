/*
 * Provides a CharacterOverviewFragment with its ViewModelFactory: injectMembers calls the held
 * provider and routes the returned factory through injectFactory, which assigns it to the
 * fragment's field. Calling injectFactory directly sets the field with any factory, bypassing the
 * provider.
 */
package com.lordetix.zenvato.presentation.fragments.characteroverview;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharacterOverviewFragment_MembersInjector implements MembersInjector<CharacterOverviewFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CharacterOverviewFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CharacterOverviewFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CharacterOverviewFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CharacterOverviewFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CharacterOverviewFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
