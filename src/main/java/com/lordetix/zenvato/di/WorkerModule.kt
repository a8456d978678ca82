/*
 * Registers one ChildWorkerFactory per push worker in a map keyed by the worker class, so code
 * holding the map can pick the factory that matches the worker being started.
 */
package com.lordetix.zenvato.di

import com.lordetix.zenvato.data.factory.ChildWorkerFactory
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * This module contains all the worker-related dependencies, i.e.
 * every ChildWorkerFactory used in bindings.
 */
@Module
interface WorkerModule {

    /**
     * Each Factory must be injectable itself; the entry is keyed by the worker class, not the
     * factory class, so lookups go by the worker type.
     */
    @Binds
    @IntoMap
    @WorkerKey(PushWorkerPeriodic::class)
    fun bindPushWorkerPeriodic(
        worker: PushWorkerPeriodic.Factory
    ): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(PushWorkerTenMinutes::class)
    fun bindPushWorkerTenMinutes(
        worker: PushWorkerTenMinutes.Factory
    ): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(PushWorkerFortyMinutes::class)
    fun bindPushWorkerFortyMinutes(
        worker: PushWorkerFortyMinutes.Factory
    ): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(PushWorkerTwoMinutes::class)
    fun bindPushWorkerTwoMinutes(
        worker: PushWorkerTwoMinutes.Factory
    ): ChildWorkerFactory
}
