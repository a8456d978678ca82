/*
 * Builds a NotificationWorkerFactory from a map that links each ListenableWorker subclass to a
 * provider of ChildWorkerFactory. The map comes from workerProvidersProvider and is fetched again
 * on every get. It is then passed unchanged to newInstance, which calls the constructor.
 */
package com.lordetix.zenvato.data.factory;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class NotificationWorkerFactory_Factory implements Factory<NotificationWorkerFactory> {
  /**
   * This field holds a provider of the map, not the map itself, so the map is only read when get
   * runs. The inner ChildWorkerFactory providers are passed on without being resolved.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProvidersProvider;

  public NotificationWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProvidersProvider) {
    this.workerProvidersProvider = workerProvidersProvider;
  }

  @Override
  public NotificationWorkerFactory get() {
    return newInstance(workerProvidersProvider.get());
  }

  public static NotificationWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProvidersProvider) {
    return new NotificationWorkerFactory_Factory(workerProvidersProvider);
  }

  public static NotificationWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerProviders) {
    return new NotificationWorkerFactory(workerProviders);
  }
}
