/*
 * Supplies ImagesForCreationRepositoryImpl instances with no inputs. Every create() call hands
 * back the same factory object.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import dagger.internal.Factory;

public final class ImagesForCreationRepositoryImpl_Factory implements Factory<ImagesForCreationRepositoryImpl> {
  @Override
  public ImagesForCreationRepositoryImpl get() {
    // get() still builds a new repository each time; only the factory is shared.
    return newInstance();
  }

  public static ImagesForCreationRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImagesForCreationRepositoryImpl newInstance() {
    return new ImagesForCreationRepositoryImpl();
  }

  /**
   * The holder class defers making the single factory until create() first touches it. Class
   * initialisation makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ImagesForCreationRepositoryImpl_Factory INSTANCE = new ImagesForCreationRepositoryImpl_Factory();
  }
}
