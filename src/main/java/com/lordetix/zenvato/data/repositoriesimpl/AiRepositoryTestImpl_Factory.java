/*
 * Supplies AiRepositoryTestImpl objects, each built from the Context that the stored provider
 * returns when get() is called.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiRepositoryTestImpl_Factory implements Factory<AiRepositoryTestImpl> {
  private final Provider<Context> contextProvider;

  public AiRepositoryTestImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AiRepositoryTestImpl get() {
    // The Context is fetched per call, so this factory holds neither a Context nor a repository.
    return newInstance(contextProvider.get());
  }

  public static AiRepositoryTestImpl_Factory create(Provider<Context> contextProvider) {
    return new AiRepositoryTestImpl_Factory(contextProvider);
  }

  public static AiRepositoryTestImpl newInstance(Context context) {
    return new AiRepositoryTestImpl(context);
  }
}
