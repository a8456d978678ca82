/*
 * Injects a ViewModelFactory into a BillingFragment3: the provider passed to create is held, and
 * injectMembers fetches a factory from it and stores it via injectFactory. Until injectMembers or
 * injectFactory runs, the fragment's factory field keeps whatever value it had before.
 */
package com.lordetix.zenvato.presentation.fragments.billing;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingFragment3_MembersInjector implements MembersInjector<BillingFragment3> {
  private final Provider<ViewModelFactory> factoryProvider;

  public BillingFragment3_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BillingFragment3> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new BillingFragment3_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BillingFragment3 instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BillingFragment3 instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
