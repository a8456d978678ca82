/*
 * Builds RatingRepositoryImpl from a Firestore database and an AppPreferences, each taken from a
 * provider kept in a final field. Nothing is resolved until get(), which reads both providers,
 * database first, and passes them to newInstance.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import com.lordetix.zenvato.data.utils.AppPreferences;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingRepositoryImpl_Factory implements Factory<RatingRepositoryImpl> {
  private final Provider<FirebaseFirestore> dbProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RatingRepositoryImpl_Factory(Provider<FirebaseFirestore> dbProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.dbProvider = dbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public RatingRepositoryImpl get() {
    // A new repository results from each call, built from whatever the two providers return at
    // that moment.
    return newInstance(dbProvider.get(), appPreferencesProvider.get());
  }

  public static RatingRepositoryImpl_Factory create(Provider<FirebaseFirestore> dbProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RatingRepositoryImpl_Factory(dbProvider, appPreferencesProvider);
  }

  /**
   * Direct construction for callers already holding both dependencies.
   */
  public static RatingRepositoryImpl newInstance(FirebaseFirestore db,
      AppPreferences appPreferences) {
    return new RatingRepositoryImpl(db, appPreferences);
  }
}
