/*
 * Fills the two injectable fields of a MainNewFragment, its view-model factory and its
 * notification permission helper, from providers that are stored when this object is built. On
 * every call, injectMembers asks each provider for a value, the factory first and then the helper,
 * and passes it to a static setter. Those setters can also be called directly with values that
 * already exist.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain;

import com.lordetix.zenvato.presentation.fragments.selectcharacter.NotificationPermissionHelper;
import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainNewFragment_MembersInjector implements MembersInjector<MainNewFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<NotificationPermissionHelper> notificationPermissionHelperProvider;

  public MainNewFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<NotificationPermissionHelper> notificationPermissionHelperProvider) {
    this.factoryProvider = factoryProvider;
    this.notificationPermissionHelperProvider = notificationPermissionHelperProvider;
  }

  public static MembersInjector<MainNewFragment> create(
      Provider<ViewModelFactory> factoryProvider,
      Provider<NotificationPermissionHelper> notificationPermissionHelperProvider) {
    return new MainNewFragment_MembersInjector(factoryProvider, notificationPermissionHelperProvider);
  }

  @Override
  public void injectMembers(MainNewFragment instance) {
    // A provider is asked for a value once per injection, so whether two fragments share one
    // factory depends on how that provider scopes its values.
    injectFactory(instance, factoryProvider.get());
    injectNotificationPermissionHelper(instance, notificationPermissionHelperProvider.get());
  }

  public static void injectFactory(MainNewFragment instance, ViewModelFactory factory) {
    // The field is assigned directly from another class, so it must not be private in
    // MainNewFragment. A null argument is stored as it is.
    instance.factory = factory;
  }

  public static void injectNotificationPermissionHelper(MainNewFragment instance,
      NotificationPermissionHelper notificationPermissionHelper) {
    instance.notificationPermissionHelper = notificationPermissionHelper;
  }
}
