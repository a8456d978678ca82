/*
 * Populates the factory field of a BillingFragment4: injectMembers obtains a ViewModelFactory from
 * the provider held since construction and delegates to injectFactory for the assignment.
 * injectFactory is static and public, so the field can also be set with a chosen factory without
 * going through a provider.
 */
package com.lordetix.zenvato.presentation.fragments.billing;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingFragment4_MembersInjector implements MembersInjector<BillingFragment4> {
  private final Provider<ViewModelFactory> factoryProvider;

  public BillingFragment4_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BillingFragment4> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new BillingFragment4_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BillingFragment4 instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BillingFragment4 instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
