/*
 * Supplies the DiffusionApi from the module's companion method, failing with NullPointerException
 * if that method returns null.
 */
package com.lordetix.zenvato.di;

import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Companion_ProvideDiffusionApiFactory implements Factory<DiffusionApi> {
  @Override
  public DiffusionApi get() {
    return provideDiffusionApi();
  }

  public static DataModule_Companion_ProvideDiffusionApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiffusionApi provideDiffusionApi() {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideDiffusionApi());
  }

  /**
   * INSTANCE is created when create() first loads this holder class, and later create() calls
   * return the same object.
   */
  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideDiffusionApiFactory INSTANCE = new DataModule_Companion_ProvideDiffusionApiFactory();
  }
}
