/*
 * Dagger members injector that sets the factory field on an already constructed
 * CreateGirlChooseFragment. injectMembers takes a ViewModelFactory from the held provider and
 * writes it through injectFactory.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_choose;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CreateGirlChooseFragment_MembersInjector implements MembersInjector<CreateGirlChooseFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CreateGirlChooseFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CreateGirlChooseFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CreateGirlChooseFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CreateGirlChooseFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.lordetix.zenvato.presentation.fragments.create_girl.create_choose.CreateGirlChooseFragment.factory")
  public static void injectFactory(CreateGirlChooseFragment instance, ViewModelFactory factory) {
    // This is a plain field write, so the field must be visible from this package. The fragment
    // sees a value only after injectMembers or injectFactory has run.
    instance.factory = factory;
  }
}
