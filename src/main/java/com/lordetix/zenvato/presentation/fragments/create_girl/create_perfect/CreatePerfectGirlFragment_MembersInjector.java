/*
 * Injects a ViewModelFactory into CreatePerfectGirlFragment's factory field. create wraps the
 * provider, and each injectMembers call takes one value from it and passes that value to the
 * static injectFactory.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePerfectGirlFragment_MembersInjector implements MembersInjector<CreatePerfectGirlFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CreatePerfectGirlFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CreatePerfectGirlFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CreatePerfectGirlFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CreatePerfectGirlFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CreatePerfectGirlFragment instance, ViewModelFactory factory) {
    // A plain field assignment, so code that reads factory before injection sees null.
    instance.factory = factory;
  }
}
