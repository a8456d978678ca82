/*
 * Fills the two injected fields of a SelectCharacterFragment for Dagger: a ViewModelFactory and a
 * NotificationPermissionHelper. Both providers are kept from construction, and injectMembers draws
 * one object from each and passes it to the matching static setter, which writes the fragment
 * field directly. The setters can also be called alone when the values are already at hand.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter;

import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCharacterFragment_MembersInjector implements MembersInjector<SelectCharacterFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<NotificationPermissionHelper> notificationPermissionHelperProvider;

  public SelectCharacterFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<NotificationPermissionHelper> notificationPermissionHelperProvider) {
    this.factoryProvider = factoryProvider;
    this.notificationPermissionHelperProvider = notificationPermissionHelperProvider;
  }

  public static MembersInjector<SelectCharacterFragment> create(
      Provider<ViewModelFactory> factoryProvider,
      Provider<NotificationPermissionHelper> notificationPermissionHelperProvider) {
    return new SelectCharacterFragment_MembersInjector(factoryProvider, notificationPermissionHelperProvider);
  }

  @Override
  public void injectMembers(SelectCharacterFragment instance) {
    // The factory is set before the helper; if the first provider throws, the helper field is left
    // unset.
    injectFactory(instance, factoryProvider.get());
    injectNotificationPermissionHelper(instance, notificationPermissionHelperProvider.get());
  }

  public static void injectFactory(SelectCharacterFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectNotificationPermissionHelper(SelectCharacterFragment instance,
      NotificationPermissionHelper notificationPermissionHelper) {
    instance.notificationPermissionHelper = notificationPermissionHelper;
  }
}
