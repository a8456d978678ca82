/*
 * Produces FileUtilsRepositoryImpl objects, giving each one the Context that the stored provider
 * returns when get() is called.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUtilsRepositoryImpl_Factory implements Factory<FileUtilsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public FileUtilsRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtilsRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor. It keeps no shared instance, unlike
   * the no-argument factories below that return a held single factory.
   */
  public static FileUtilsRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new FileUtilsRepositoryImpl_Factory(contextProvider);
  }

  public static FileUtilsRepositoryImpl newInstance(Context context) {
    return new FileUtilsRepositoryImpl(context);
  }
}
