/*
 * Supplies AiRepositoryNewImpl objects built from a Context and a DiffusionApi, each held behind
 * its own provider. The constructor only stores the providers. get() resolves them in parameter
 * order and forwards the results to newInstance, which constructs the repository.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import android.content.Context;

import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiRepositoryNewImpl_Factory implements Factory<AiRepositoryNewImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DiffusionApi> diffusionApiProvider;

  public AiRepositoryNewImpl_Factory(Provider<Context> contextProvider,
      Provider<DiffusionApi> diffusionApiProvider) {
    this.contextProvider = contextProvider;
    this.diffusionApiProvider = diffusionApiProvider;
  }

  @Override
  public AiRepositoryNewImpl get() {
    // Java evaluates the arguments left to right, so the Context provider is read before the
    // DiffusionApi one. A fresh repository is returned on each call.
    return newInstance(contextProvider.get(), diffusionApiProvider.get());
  }

  public static AiRepositoryNewImpl_Factory create(Provider<Context> contextProvider,
      Provider<DiffusionApi> diffusionApiProvider) {
    return new AiRepositoryNewImpl_Factory(contextProvider, diffusionApiProvider);
  }

  /**
   * Builds the repository directly when both dependencies are already in hand.
   */
  public static AiRepositoryNewImpl newInstance(Context context, DiffusionApi diffusionApi) {
    return new AiRepositoryNewImpl(context, diffusionApi);
  }
}
