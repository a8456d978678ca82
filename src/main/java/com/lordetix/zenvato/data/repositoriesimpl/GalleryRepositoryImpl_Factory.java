/*
 * Builds GalleryRepositoryImpl from three dependencies, two DAOs and an AppPreferences, each held
 * behind its own provider. The providers are fixed at construction and resolved only inside get(),
 * which forwards the three results to newInstance.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import com.lordetix.zenvato.data.database.OpenImagesDao;
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDao;
import com.lordetix.zenvato.data.utils.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryRepositoryImpl_Factory implements Factory<GalleryRepositoryImpl> {
  private final Provider<OpenImagesDao> openImagesDaoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OpenTomorrowGalleryDao> openTomorrowGalleryDaoProvider;

  public GalleryRepositoryImpl_Factory(Provider<OpenImagesDao> openImagesDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OpenTomorrowGalleryDao> openTomorrowGalleryDaoProvider) {
    this.openImagesDaoProvider = openImagesDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.openTomorrowGalleryDaoProvider = openTomorrowGalleryDaoProvider;
  }

  @Override
  public GalleryRepositoryImpl get() {
    // Resolution order is the open-images DAO, then the preferences, then the tomorrow-gallery
    // DAO, matching the constructor parameters. A new repository is made on every call.
    return newInstance(openImagesDaoProvider.get(), appPreferencesProvider.get(), openTomorrowGalleryDaoProvider.get());
  }

  public static GalleryRepositoryImpl_Factory create(
      Provider<OpenImagesDao> openImagesDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OpenTomorrowGalleryDao> openTomorrowGalleryDaoProvider) {
    return new GalleryRepositoryImpl_Factory(openImagesDaoProvider, appPreferencesProvider, openTomorrowGalleryDaoProvider);
  }

  /**
   * The parameter order here must stay aligned with both the get() call above and the repository
   * constructor.
   */
  public static GalleryRepositoryImpl newInstance(OpenImagesDao openImagesDao,
      AppPreferences appPreferences, OpenTomorrowGalleryDao openTomorrowGalleryDao) {
    return new GalleryRepositoryImpl(openImagesDao, appPreferences, openTomorrowGalleryDao);
  }
}
