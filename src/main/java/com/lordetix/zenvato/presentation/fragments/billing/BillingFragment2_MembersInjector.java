/*
 * Sets the factory field of a BillingFragment2 for Dagger: create wraps a ViewModelFactory
 * provider, and injectMembers asks it for a factory and hands the result to injectFactory. The
 * write is a plain field assignment, so the field cannot be private to the fragment.
 */
package com.lordetix.zenvato.presentation.fragments.billing;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingFragment2_MembersInjector implements MembersInjector<BillingFragment2> {
  private final Provider<ViewModelFactory> factoryProvider;

  public BillingFragment2_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BillingFragment2> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new BillingFragment2_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BillingFragment2 instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BillingFragment2 instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
