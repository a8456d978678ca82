/*
 * Lets WorkManager build the three push workers through injected per-class factories. The
 * requested class name is matched against each worker's qualified name, the map is looked up by
 * the matching class, and that provider's ChildWorkerFactory creates the worker.
 */
package com.lordetix.zenvato.data.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes
import javax.inject.Inject
import javax.inject.Provider

/**
 * Keyed by worker class; each provider returns the factory for that class.
 */
class NotificationWorkerFactory @Inject constructor(
    private val workerProviders: @JvmSuppressWildcards Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // A class name outside these three, or a matched class with no map entry, yields null,
        // which tells WorkManager this factory did not create the worker.
        return when (workerClassName) {
            PushWorkerTwoMinutes::class.qualifiedName -> {
                val provider = workerProviders[PushWorkerTwoMinutes::class.java]
                provider?.get()?.create(appContext, workerParameters)
            }
            PushWorkerTenMinutes::class.qualifiedName -> {
                val provider = workerProviders[PushWorkerTenMinutes::class.java]
                provider?.get()?.create(appContext, workerParameters)
            }
            PushWorkerFortyMinutes::class.qualifiedName -> {
                val provider = workerProviders[PushWorkerFortyMinutes::class.java]
                provider?.get()?.create(appContext, workerParameters)
            }
            else -> null
        }
    }
}
