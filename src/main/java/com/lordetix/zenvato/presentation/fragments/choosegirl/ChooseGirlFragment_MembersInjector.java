/*
 * Supplies a ChooseGirlFragment with a ViewModelFactory and a NotificationPermissionHelper, each
 * drawn from its own Provider. injectMembers reads both providers once per call and routes the
 * values through static setters that write the fields directly.
 */
package com.lordetix.zenvato.presentation.fragments.choosegirl;

import com.lordetix.zenvato.presentation.fragments.selectcharacter.NotificationPermissionHelper;
import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseGirlFragment_MembersInjector implements MembersInjector<ChooseGirlFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<NotificationPermissionHelper> notificationPermissionHelperProvider;

  public ChooseGirlFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<NotificationPermissionHelper> notificationPermissionHelperProvider) {
    this.factoryProvider = factoryProvider;
    this.notificationPermissionHelperProvider = notificationPermissionHelperProvider;
  }

  public static MembersInjector<ChooseGirlFragment> create(
      Provider<ViewModelFactory> factoryProvider,
      Provider<NotificationPermissionHelper> notificationPermissionHelperProvider) {
    return new ChooseGirlFragment_MembersInjector(factoryProvider, notificationPermissionHelperProvider);
  }

  /**
   * Each call takes a fresh value from both providers. Two injected fragments get separate objects
   * unless the providers return shared ones.
   */
  @Override
  public void injectMembers(ChooseGirlFragment instance) {
    injectFactory(instance, factoryProvider.get());
    injectNotificationPermissionHelper(instance, notificationPermissionHelperProvider.get());
  }

  public static void injectFactory(ChooseGirlFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  /**
   * This setter is static, so a caller can set the helper without a Provider. The field must not
   * be private, or this write would not compile.
   */
  public static void injectNotificationPermissionHelper(ChooseGirlFragment instance,
      NotificationPermissionHelper notificationPermissionHelper) {
    instance.notificationPermissionHelper = notificationPermissionHelper;
  }
}
