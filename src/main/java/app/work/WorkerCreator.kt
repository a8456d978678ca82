/*
 * Contract for building a WorkManager worker from its context and parameters, each implementation
 * holding whatever dependencies that worker needs.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Creates one kind of worker with its dependencies; AppWorkerFactory picks one per worker class. */
interface WorkerCreator {
    fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker
}
