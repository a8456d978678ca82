/*
 * Fills the four injectable fields of an App instance from Dagger providers. The constructor and
 * create only store the providers, and nothing is resolved until injectMembers runs. injectMembers
 * calls each provider's get once and hands the result to the matching static setter. The setters
 * assign directly to App's fields, so those fields must stay non-private and reachable from this
 * package.
 */
package com.lordetix.zenvato;

import com.lordetix.zenvato.data.factory.NotificationWorkerFactory;
import com.lordetix.zenvato.data.notifications.NotificationUseCase;
import com.lordetix.zenvato.data.utils.AppPreferences;
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NotificationUseCase> notificationUseCaseProvider;

  private final Provider<NotificationWorkerFactory> myWorkerFactoryProvider;

  public App_MembersInjector(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NotificationUseCase> notificationUseCaseProvider,
      Provider<NotificationWorkerFactory> myWorkerFactoryProvider) {
    this.caltaLiaUseCaseProvider = caltaLiaUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.notificationUseCaseProvider = notificationUseCaseProvider;
    this.myWorkerFactoryProvider = myWorkerFactoryProvider;
  }

  public static MembersInjector<App> create(Provider<CaltaLiaUseCase> caltaLiaUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NotificationUseCase> notificationUseCaseProvider,
      Provider<NotificationWorkerFactory> myWorkerFactoryProvider) {
    return new App_MembersInjector(caltaLiaUseCaseProvider, appPreferencesProvider, notificationUseCaseProvider, myWorkerFactoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Providers are resolved in field order: CaltaLiaUseCase, AppPreferences, NotificationUseCase,
    // then NotificationWorkerFactory. If one get throws, the fields set before it keep their new
    // values and the later fields are left as they were.
    injectCaltaLiaUseCase(instance, caltaLiaUseCaseProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectNotificationUseCase(instance, notificationUseCaseProvider.get());
    injectMyWorkerFactory(instance, myWorkerFactoryProvider.get());
  }

  /**
   * These setters are static so code that already holds a built value can set the field without a
   * provider. Each stores its argument as given, with no null check, and replaces any earlier
   * value.
   */
  public static void injectCaltaLiaUseCase(App instance, CaltaLiaUseCase caltaLiaUseCase) {
    instance.caltaLiaUseCase = caltaLiaUseCase;
  }

  public static void injectAppPreferences(App instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectNotificationUseCase(App instance,
      NotificationUseCase notificationUseCase) {
    instance.notificationUseCase = notificationUseCase;
  }

  public static void injectMyWorkerFactory(App instance, NotificationWorkerFactory myWorkerFactory) {
    instance.myWorkerFactory = myWorkerFactory;
  }
}
