/*
 * Enqueues one delayed push-notification worker through WorkManager each time run is called. run
 * chooses one of three private helpers. Each helper builds a one-time request with its own delay,
 * tag and unique work name, then enqueues it. Because the names differ, the two-, ten- and
 * forty-minute jobs can be pending at the same time.
 */
package app.worker

import android.content.Context
import android.util.Log
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Collections
import java.util.concurrent.TimeUnit

// Schedules a delayed one-time push worker; delayType 0 = 2 min, 1 = 40 min, otherwise 10 min
class PushWorkScheduler(private val context: Context, private val delayType: Int) : Runnable {

    override fun run() {
        when (delayType) {
            0 -> {
                work2min(context)
            }

            1 -> {
                work40min(context)
            }

            else -> {
                // Reached for any delayType other than 0 or 1, such as 2 or -1, so ten minutes is
                // the default.
                work10min(context)
            }
        }
    }

    /**
     * KEEP drops a second call while "work_2_min" is still pending or running: calling at minute 0
     * and again at minute 1 still fires once, at minute 2, not at minute 3.
     */
    private fun work2min(context: Context) {
        Log.i("tag_push", "two_minutes_work_request_id")

        val twoMinutes = OneTimeWorkRequest.Builder(PushWorkerTwoMinutes::class.java)
        twoMinutes.setInitialDelay(2, TimeUnit.MINUTES)
        // The tag lets the request be looked up or cancelled by tag through WorkManager,
        // separately from its unique name.
        twoMinutes.addTag("two_minutes_work_request_id")
        val twoMinutesWorkRequest: OneTimeWorkRequest = twoMinutes.build()
        val workManager = WorkManager.getInstance(context)

        workManager
            .beginUniqueWork(
                "work_2_min", ExistingWorkPolicy.KEEP,
                Collections.singletonList(twoMinutesWorkRequest)
            ).enqueue()
    }

    /**
     * Same steps as work2min, with a 40-minute delay and the "work_40_min" unique name.
     */
    private fun work40min(context: Context) {
        Log.i("tag_push", "forty_minutes_work_request_id")

        val fortyMinutes = OneTimeWorkRequest.Builder(PushWorkerFortyMinutes::class.java)
        fortyMinutes.setInitialDelay(40, TimeUnit.MINUTES)
        fortyMinutes.addTag("forty_minutes_work_request_id")
        val fortyMinutesWorkRequest: OneTimeWorkRequest = fortyMinutes.build()
        val workManager = WorkManager.getInstance(context)

        workManager
            .beginUniqueWork(
                "work_40_min", ExistingWorkPolicy.KEEP,
                Collections.singletonList(fortyMinutesWorkRequest)
            ).enqueue()
    }

    private fun work10min(context: Context) {
        Log.i("tag_push", "ten_minutes_work_request_id")

        val tenMinutes = OneTimeWorkRequest.Builder(PushWorkerTenMinutes::class.java)
        tenMinutes.setInitialDelay(10, TimeUnit.MINUTES)
        tenMinutes.addTag("ten_minutes_work_request_id")
        val tenMinutesWorkRequest: OneTimeWorkRequest = tenMinutes.build()
        val workManager = WorkManager.getInstance(context)

        workManager
            .beginUniqueWork(
                "work_10_min", ExistingWorkPolicy.KEEP,
                Collections.singletonList(tenMinutesWorkRequest)
            ).enqueue()
    }
}
