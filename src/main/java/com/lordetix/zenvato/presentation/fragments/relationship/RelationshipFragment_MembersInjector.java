/*
 * Injects a ViewModelFactory into a RelationshipFragment for Dagger: injectMembers draws a factory
 * from the provider given at construction and passes it to injectFactory, which stores it in the
 * fragment's factory field.
 */
package com.lordetix.zenvato.presentation.fragments.relationship;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelationshipFragment_MembersInjector implements MembersInjector<RelationshipFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public RelationshipFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<RelationshipFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new RelationshipFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(RelationshipFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the field from outside the fragment class, so that field must stay non-private; a null
   * factory is stored unchanged.
   */
  public static void injectFactory(RelationshipFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
