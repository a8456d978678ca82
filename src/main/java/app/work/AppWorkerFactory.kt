/*
 * Builds WorkManager workers through creators taken from an injected map keyed by worker class.
 * createWorker turns the requested class name into one of a fixed set of classes and looks up that
 * class's provider. It then takes a creator from the provider, and the creator builds the worker
 * from the given context and parameters.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes
import com.lordetix.zenvato.data.utils.workmanager.InAppImageNotificationWorkManager
import com.lordetix.zenvato.data.utils.workmanager.InAppNotificationWorkManager
import javax.inject.Inject
import javax.inject.Provider

class AppWorkerFactory @Inject constructor(
    private val workerProviders: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<WorkerCreator>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Only these six worker classes are built here; any other class name yields null, so
        // WorkManager falls back to its default factory.
        val workerClass = when (workerClassName) {
            // Names are matched against Kotlin qualified names, which equal the Java class names
            // WorkManager passes for top-level classes.
            InAppNotificationWorkManager::class.qualifiedName -> InAppNotificationWorkManager::class.java
            InAppImageNotificationWorkManager::class.qualifiedName -> InAppImageNotificationWorkManager::class.java
            PushWorkerPeriodic::class.qualifiedName -> PushWorkerPeriodic::class.java
            PushWorkerTwoMinutes::class.qualifiedName -> PushWorkerTwoMinutes::class.java
            PushWorkerTenMinutes::class.qualifiedName -> PushWorkerTenMinutes::class.java
            PushWorkerFortyMinutes::class.qualifiedName -> PushWorkerFortyMinutes::class.java
            else -> null
        } ?: return null

        // A class recognized by name but absent from the map also yields null.
        val workerProvider = workerProviders[workerClass] ?: return null
        // The provider is asked for a creator on each call, and a null creator yields null.
        return workerProvider.get()?.createWorker(appContext, workerParameters)
    }
}
