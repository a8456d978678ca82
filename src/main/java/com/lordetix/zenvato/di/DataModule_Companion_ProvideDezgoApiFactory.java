/*
 * Supplies the DezgoApi by calling the module's companion method and checking that the result is
 * not null.
 */
package com.lordetix.zenvato.di;

import com.lordetix.zenvato.data.network.ai_generate_apis.dezgo.DezgoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Companion_ProvideDezgoApiFactory implements Factory<DezgoApi> {
  @Override
  public DezgoApi get() {
    return provideDezgoApi();
  }

  public static DataModule_Companion_ProvideDezgoApiFactory create() {
    // create() returns one shared instance, which works because the factory has no fields; get()
    // still calls the module method each time.
    return InstanceHolder.INSTANCE;
  }

  public static DezgoApi provideDezgoApi() {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideDezgoApi());
  }

  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideDezgoApiFactory INSTANCE = new DataModule_Companion_ProvideDezgoApiFactory();
  }
}
