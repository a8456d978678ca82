/*
 * Builds one kind of WorkManager worker from a context and its parameters.
 */
package com.lordetix.zenvato.data.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(context: Context, workerParameters: WorkerParameters): ListenableWorker
}
