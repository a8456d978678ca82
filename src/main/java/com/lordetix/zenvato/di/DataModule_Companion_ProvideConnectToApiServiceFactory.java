/*
 * Supplies the ApiService from the module's companion method, which takes no inputs, so one
 * field-less factory serves every create() call.
 */
package com.lordetix.zenvato.di;

import com.lordetix.zenvato.data.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Companion_ProvideConnectToApiServiceFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideConnectToApiService();
  }

  public static DataModule_Companion_ProvideConnectToApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideConnectToApiService() {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideConnectToApiService());
  }

  /**
   * Holds the single factory; the JVM initializes this class, and so builds INSTANCE, once and
   * only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideConnectToApiServiceFactory INSTANCE = new DataModule_Companion_ProvideConnectToApiServiceFactory();
  }
}
