/*
 * Fills a CongratulationFragment's appPreferences and factory fields from two providers.
 * injectMembers resolves each provider once per call and passes the results to static setters that
 * assign the fields directly, so both fields must be reachable from this package.
 */
package com.lordetix.zenvato.presentation.fragments.congratulation;

import com.lordetix.zenvato.data.utils.AppPreferences;
import com.lordetix.zenvato.presentation.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CongratulationFragment_MembersInjector implements MembersInjector<CongratulationFragment> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public CongratulationFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CongratulationFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new CongratulationFragment_MembersInjector(appPreferencesProvider, factoryProvider);
  }

  /**
   * Preferences are set before the factory, and neither setter reads the other field.
   */
  @Override
  public void injectMembers(CongratulationFragment instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectAppPreferences(CongratulationFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * This static setter can be called without a provider, for example to put a different factory in
   * place.
   */
  public static void injectFactory(CongratulationFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
