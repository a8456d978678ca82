/*
 * Produces ImageForBillingPageImpl objects, which need no dependencies. create() returns one
 * shared factory held in a lazily initialised holder class.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import dagger.internal.Factory;

public final class ImageForBillingPageImpl_Factory implements Factory<ImageForBillingPageImpl> {
  @Override
  public ImageForBillingPageImpl get() {
    return newInstance();
  }

  public static ImageForBillingPageImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageForBillingPageImpl newInstance() {
    return new ImageForBillingPageImpl();
  }

  /**
   * The nested class is initialised only on first access to INSTANCE, so the shared factory is
   * built once, on demand. JVM class initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ImageForBillingPageImpl_Factory INSTANCE = new ImageForBillingPageImpl_Factory();
  }
}
