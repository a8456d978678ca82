/*
 * Dagger factory for NativeAdUseCase. get resolves a NativeAdRepository from the stored provider
 * and hands it to the constructor through newInstance.
 */
package com.lordetix.zenvato.domain.usecases;

import com.lordetix.zenvato.domain.repositories.NativeAdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeAdUseCase_Factory implements Factory<NativeAdUseCase> {
  private final Provider<NativeAdRepository> nativeAdRepositoryProvider;

  public NativeAdUseCase_Factory(Provider<NativeAdRepository> nativeAdRepositoryProvider) {
    this.nativeAdRepositoryProvider = nativeAdRepositoryProvider;
  }

  @Override
  public NativeAdUseCase get() {
    return newInstance(nativeAdRepositoryProvider.get());
  }

  public static NativeAdUseCase_Factory create(
      Provider<NativeAdRepository> nativeAdRepositoryProvider) {
    // create matches the public constructor and returns a fresh factory on each call, each holding
    // the given provider reference.
    return new NativeAdUseCase_Factory(nativeAdRepositoryProvider);
  }

  public static NativeAdUseCase newInstance(NativeAdRepository nativeAdRepository) {
    return new NativeAdUseCase(nativeAdRepository);
  }
}
