/*
 * Supplies a GalleryImageFragment with its ViewModelFactory for Dagger member injection:
 * injectMembers pulls a factory from the stored provider and passes it to injectFactory, which
 * writes the fragment's field.
 */
package com.lordetix.zenvato.presentation.fragments.galleryimage;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryImageFragment_MembersInjector implements MembersInjector<GalleryImageFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public GalleryImageFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GalleryImageFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new GalleryImageFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GalleryImageFragment instance) {
    // The provider is asked again on each injection, so the fragment gets whatever the provider
    // returns at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(GalleryImageFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
