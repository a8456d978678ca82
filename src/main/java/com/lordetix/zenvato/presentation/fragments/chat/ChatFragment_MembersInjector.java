/*
 * Puts a ViewModelFactory into a ChatFragment's factory field. create wraps the provider, and each
 * injectMembers call takes one value from it and passes that value to the static injectFactory
 * setter.
 */
package com.lordetix.zenvato.presentation.fragments.chat;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public ChatFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new ChatFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ChatFragment instance, ViewModelFactory factory) {
    // This is a direct field write, so factory must stay reachable from this package, and it holds
    // null until injection runs.
    instance.factory = factory;
  }
}
