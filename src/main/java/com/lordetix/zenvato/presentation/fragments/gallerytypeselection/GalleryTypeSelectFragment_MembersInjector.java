/*
 * Gives a GalleryTypeSelectFragment its ViewModelFactory during Dagger member injection:
 * injectMembers fetches a factory from the provider stored at construction and hands it to
 * injectFactory, which assigns the fragment's factory field.
 */
package com.lordetix.zenvato.presentation.fragments.gallerytypeselection;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryTypeSelectFragment_MembersInjector implements MembersInjector<GalleryTypeSelectFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public GalleryTypeSelectFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GalleryTypeSelectFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new GalleryTypeSelectFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GalleryTypeSelectFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field from outside the fragment class, so that field cannot be private; calling
   * this with a ready factory skips the provider.
   */
  public static void injectFactory(GalleryTypeSelectFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
