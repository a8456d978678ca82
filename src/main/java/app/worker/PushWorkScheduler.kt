package app.worker

import android.content.Context
import android.util.Log
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes
import e2.a0_2
import e2.z_2
import f2.h0_2
import java.util.Collections
import java.util.concurrent.TimeUnit

// Schedules a delayed one-time push worker; delayType 0 = 2 min, 1 = 40 min, otherwise 10 min
class PushWorkScheduler(private val context: Context, private val delayType: Int) : Runnable {

    /**
     * The delayType mapping here differs from the factory's workerType numbering: 0 means two
     * minutes here but forty minutes there.
     */
    override fun run() {
        when (delayType) {
            0 -> {
                work2min(context)
            }

            1 -> {
                work40min(context)
            }

            else -> {
                // Every value except 0 and 1, including negatives, schedules the ten-minute push.
                work10min(context)
            }
        }
    }

    private fun work2min(context: Context) {
        Log.i("tag_push", "two_minutes_work_request_id")

        val twoMinutes = z_2(PushWorkerTwoMinutes::class.java)
        // The delay counts from when the request is enqueued, so each call restarts the countdown
        // for a new request.
        twoMinutes.e(2, TimeUnit.MINUTES)
        twoMinutes.a("two_minutes_work_request_id")
        val twoMinutesWorkRequest: a0_2 = twoMinutes.b() as a0_2
        val workManager = h0_2.c0(context)

        // Each delay has its own unique work name, so the three pushes never share a queue with
        // each other.
        workManager
            .Y(
                "work_2_min",
                Collections.singletonList(twoMinutesWorkRequest)
            ).u()
    }

    private fun work40min(context: Context) {
        Log.i("tag_push", "forty_minutes_work_request_id")

        val fortyMinutes = z_2(PushWorkerFortyMinutes::class.java)
        fortyMinutes.e(40, TimeUnit.MINUTES)
        fortyMinutes.a("forty_minutes_work_request_id")
        val fortyMinutesWorkRequest: a0_2 = fortyMinutes.b() as a0_2
        val workManager = h0_2.c0(context)

        workManager
            .Y(
                "work_40_min",
                Collections.singletonList(fortyMinutesWorkRequest)
            ).u()
    }

    private fun work10min(context: Context) {
        Log.i("tag_push", "ten_minutes_work_request_id")

        val tenMinutes = z_2(PushWorkerTenMinutes::class.java)
        tenMinutes.e(10, TimeUnit.MINUTES)
        tenMinutes.a("ten_minutes_work_request_id")
        val tenMinutesWorkRequest: a0_2 = tenMinutes.b() as a0_2
        val workManager = h0_2.c0(context)

        workManager
            .Y(
                "work_10_min",
                Collections.singletonList(tenMinutesWorkRequest)
            ).u()
    }
}
