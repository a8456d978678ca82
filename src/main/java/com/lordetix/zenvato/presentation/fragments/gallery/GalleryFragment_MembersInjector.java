/*
 * Sets the ViewModelFactory field of a GalleryFragment. The constructor or create keeps a
 * provider, and injectMembers passes the factory it returns to injectFactory, which writes the
 * field.
 */
package com.lordetix.zenvato.presentation.fragments.gallery;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public GalleryFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GalleryFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new GalleryFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    // Each injection asks the provider again rather than reusing an earlier factory.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(GalleryFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
