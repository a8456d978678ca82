/*
 * Fills both ViewModelFactory fields of a GalleryV2Fragment, factory and factory2, from two
 * separate providers held since construction. injectMembers asks each provider once and writes the
 * results through injectFactory and injectFactory2.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryV2Fragment_MembersInjector implements MembersInjector<GalleryV2Fragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<ViewModelFactory> factory2Provider;

  public GalleryV2Fragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<ViewModelFactory> factory2Provider) {
    this.factoryProvider = factoryProvider;
    this.factory2Provider = factory2Provider;
  }

  public static MembersInjector<GalleryV2Fragment> create(Provider<ViewModelFactory> factoryProvider,
      Provider<ViewModelFactory> factory2Provider) {
    return new GalleryV2Fragment_MembersInjector(factoryProvider, factory2Provider);
  }

  @Override
  public void injectMembers(GalleryV2Fragment instance) {
    // factory is set before factory2; the two providers may return the same object or different
    // ones, and nothing here checks which.
    injectFactory(instance, factoryProvider.get());
    injectFactory2(instance, factory2Provider.get());
  }

  public static void injectFactory(GalleryV2Fragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectFactory2(GalleryV2Fragment instance, ViewModelFactory factory2) {
    // A direct write, so this field must be non-private in the fragment.
    instance.factory2 = factory2;
  }
}
