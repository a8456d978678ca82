/*
 * Wires a ViewModelFactory into a BillingFragment: create keeps the provider, injectMembers calls
 * its get() once per fragment being injected, and injectFactory performs the direct field write.
 * The provider is not consulted at construction, only during injection.
 */
package com.lordetix.zenvato.presentation.fragments.billing;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingFragment_MembersInjector implements MembersInjector<BillingFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public BillingFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BillingFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new BillingFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BillingFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BillingFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
