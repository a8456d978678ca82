/*
 * Builds AiRepositoryNew2Impl objects on demand from two stored providers, one for an Android
 * Context and one for DiffusionApi. Nothing is resolved until get() runs. get() then pulls a value
 * from each provider and passes both to newInstance, which calls the repository constructor
 * directly.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import android.content.Context;

import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiRepositoryNew2Impl_Factory implements Factory<AiRepositoryNew2Impl> {
  private final Provider<Context> contextProvider;

  private final Provider<DiffusionApi> diffusionApiProvider;

  public AiRepositoryNew2Impl_Factory(Provider<Context> contextProvider,
      Provider<DiffusionApi> diffusionApiProvider) {
    this.contextProvider = contextProvider;
    this.diffusionApiProvider = diffusionApiProvider;
  }

  @Override
  public AiRepositoryNew2Impl get() {
    // Both providers are asked again on every call, Context first, matching the constructor's
    // parameter order. A new repository is built each time.
    return newInstance(contextProvider.get(), diffusionApiProvider.get());
  }

  public static AiRepositoryNew2Impl_Factory create(Provider<Context> contextProvider,
      Provider<DiffusionApi> diffusionApiProvider) {
    return new AiRepositoryNew2Impl_Factory(contextProvider, diffusionApiProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static AiRepositoryNew2Impl newInstance(Context context, DiffusionApi diffusionApi) {
    return new AiRepositoryNew2Impl(context, diffusionApi);
  }
}
