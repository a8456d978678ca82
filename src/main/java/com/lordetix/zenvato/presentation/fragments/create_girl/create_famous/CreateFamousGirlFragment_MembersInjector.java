/*
 * Dagger members injector for CreateFamousGirlFragment. injectMembers pulls a ViewModelFactory
 * from the provider given at creation and assigns it to the fragment's factory field through
 * injectFactory.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_famous;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CreateFamousGirlFragment_MembersInjector implements MembersInjector<CreateFamousGirlFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CreateFamousGirlFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CreateFamousGirlFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CreateFamousGirlFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CreateFamousGirlFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes. Calling injectFactory
   * directly with a ViewModelFactory bypasses the provider and assigns that value as given.
   */
  @InjectedFieldSignature("com.lordetix.zenvato.presentation.fragments.create_girl.create_famous.CreateFamousGirlFragment.factory")
  public static void injectFactory(CreateFamousGirlFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
