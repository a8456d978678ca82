/*
 * Sets the ViewModelFactory field of a GalleryCustomizationFragment. The constructor or create
 * stores a provider, and injectMembers hands the factory it yields to injectFactory, which assigns
 * it to the fragment.
 */
package com.lordetix.zenvato.presentation.fragments.gallerycustomization;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryCustomizationFragment_MembersInjector implements MembersInjector<GalleryCustomizationFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public GalleryCustomizationFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GalleryCustomizationFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new GalleryCustomizationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GalleryCustomizationFragment instance) {
    // Calling injectMembers again asks the provider for a fresh factory and overwrites the earlier
    // one.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(GalleryCustomizationFragment instance, ViewModelFactory factory) {
    // Assigned from outside the fragment, so the field cannot be private.
    instance.factory = factory;
  }
}
