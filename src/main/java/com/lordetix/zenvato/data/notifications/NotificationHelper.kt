/*
 * Collects device-state checks for deciding whether to show a push (foreground, call, orientation,
 * permission, hour) and schedules the push workers through WorkManager. It also picks a character
 * for a push and cancels shown notifications. runPeriodic starts the recurring job under WORK_NAME
 * and initializes WorkManager if needed. The three run*MinuteWorker functions enqueue one-shot
 * delayed jobs. previousCharacterIdPush is the only mutable state, shared by every
 * selectRandomItem call in the process.
 */
package com.lordetix.zenvato.data.notifications

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.util.Calendar
import java.util.concurrent.TimeUnit

object NotificationHelper {
    /**
     * Starts at 0 and is overwritten on each random pick, but not when the lone 999 item is
     * returned.
     */
    private var previousCharacterIdPush: Int = 0
    const val WORK_NAME = "NOTIFICATION_WORK_1"

    const val TWO_MINUTES_WORKER_ID = "two_minutes_work_request_id"
    /**
     * All timing constants are in milliseconds, e.g. 1000 * 60 * 2 = 120000 ms.
     */
    const val REAL_TIME_BETWEEN_TWO_MINUTES_NOTIFICATIONS = 1000 * 60 * 2
    const val DEBUG_TIME_BETWEEN_TWO_MINUTES_NOTIFICATIONS = 1000 * 15

    const val TEN_MINUTES_WORKER_ID = "ten_minutes_work_request_id"
    const val REAL_TIME_BETWEEN_TEN_MINUTES_NOTIFICATIONS = 1000 * 60 * 10
    const val DEBUG_TIME_BETWEEN_TEN_MINUTES_NOTIFICATIONS = 1000 * 30

    const val FORTY_MINUTES_WORKER_ID = "forty_minutes_work_request_id"
    const val REAL_TIME_BETWEEN_FORTY_MINUTES_NOTIFICATIONS = 1000 * 60 * 400
    const val DEBUG_TIME_BETWEEN_FORTY_MINUTES_NOTIFICATIONS = 1000 * 45

    const val REAL_TIME_BETWEEN_NOTIFICATIONS = 1000 * 60 * 10

    const val DEBUG_TIME_BETWEEN_ALL_NOTIFICATIONS = 1000 * 30


    fun isImportanceForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        // getMyMemoryState fills the passed info object for the calling process, so the importance
        // describes this app.
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    fun isCallState(context: Context): Boolean {
        // From Android 12 (S) onward this always reports no call without querying
        // TelephonyManager. A missing telephony service also yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return false
        val events = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return when (events.callState) {
            TelephonyManager.CALL_STATE_OFFHOOK,
            TelephonyManager.CALL_STATE_RINGING -> true
            else -> false
        }
    }

    fun isOrientationLandscape(applicationContext: Context): Boolean {
        // Any orientation other than portrait, including undefined, counts as landscape here.
        return applicationContext.resources.configuration.orientation != android.content.res.Configuration.ORIENTATION_PORTRAIT
    }

    fun areNotificationsEnabled(applicationContext: Context): Boolean {
        return (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
    }

    fun isDay(): Boolean {
        val calendar = Calendar.getInstance()
        val hour = calendar[java.util.Calendar.HOUR_OF_DAY]
        // HOUR_OF_DAY runs 0 to 23, so this is true from 09:00 local time until midnight.
        return hour in (9..24)
    }

    fun runPeriodic(context: Context) {
        Log.i("tag_push", "runPeriodic")
        // WorkManager is initialized with a default Configuration only when nothing has
        // initialized it yet, avoiding the exception a second initialize would throw.
        val workManager = if (WorkManager.isInitialized()) WorkManager.getInstance(context) else {
            WorkManager.initialize(context, Configuration.Builder().build())
            WorkManager.getInstance(context)
        }
        // 15 minutes is WorkManager's minimum periodic interval. The first run comes about 30
        // seconds after enqueueing.
        val request = PeriodicWorkRequestBuilder<PushWorkerPeriodic>(15, TimeUnit.MINUTES)
            .setInitialDelay(30, TimeUnit.SECONDS)
            .build()
        // KEEP leaves an already scheduled WORK_NAME job untouched, so calling this repeatedly
        // does not reset its timing.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun runTwoMinuteWorker(context: Context) {
        // The request is enqueued from a task posted to the main thread. KEEP under the unique
        // name work_2_min means calls made while one is still pending are ignored, not
        // rescheduled.
        Handler(Looper.getMainLooper()).post {
            Log.i("tag_push", TWO_MINUTES_WORKER_ID)
            val workerTwo = OneTimeWorkRequestBuilder<PushWorkerTwoMinutes>()
                .setInitialDelay(2, TimeUnit.MINUTES).addTag(TWO_MINUTES_WORKER_ID).build()
            WorkManager.getInstance(context).beginUniqueWork(
                "work_2_min",
                ExistingWorkPolicy.KEEP, workerTwo
            ).enqueue()
        }
    }

    fun runTenMinuteWorker(context: Context) {
        // Same pattern as runTwoMinuteWorker, with a 10-minute delay under the unique name
        // work_10_min.
        Handler(Looper.getMainLooper()).post {
            Log.i("tag_push", TEN_MINUTES_WORKER_ID)
            val workerTwo = OneTimeWorkRequestBuilder<PushWorkerTenMinutes>()
                .setInitialDelay(10, TimeUnit.MINUTES).addTag(TEN_MINUTES_WORKER_ID).build()
            WorkManager.getInstance(context).beginUniqueWork(
                "work_10_min",
                ExistingWorkPolicy.KEEP, workerTwo
            ).enqueue()
        }
    }

    fun runFortyMinuteWorker(context: Context) {
        // Same pattern with a 40-minute delay under work_40_min.
        Handler(Looper.getMainLooper()).post {
            Log.i("tag_push", FORTY_MINUTES_WORKER_ID)
            val workerTwo = OneTimeWorkRequestBuilder<PushWorkerFortyMinutes>()
                .setInitialDelay(40, TimeUnit.MINUTES).addTag(FORTY_MINUTES_WORKER_ID).build()
            WorkManager.getInstance(context).beginUniqueWork(
                "work_40_min",
                ExistingWorkPolicy.KEEP, workerTwo
            ).enqueue()
        }
    }

    fun remoteConfigToMinutes(configValue: Long): Long {
        // Converts a minute count to milliseconds, e.g. 5 gives 300000.
        return configValue * 60 * 1000
    }

    fun selectRandomItem(list: List<NewGirlEntity>): NewGirlEntity? {
        return if (list.isEmpty()) null
        else {
            // An item with id 999 is returned only when it is the sole item. In a longer list it
            // joins the random draw like any other item.
            val specialItem = list.firstOrNull { it.id == 999 }
            if (specialItem != null && list.size == 1) specialItem
            else {
                // Avoid picking the same character as the previous push
                val filteredItemList = if (list.size > 1) {
                    // With previous id 3 and ids [3, 7], only 7 remains and becomes the new
                    // previous id. If every item carried the previous id, the filtered list would
                    // be empty and random() would throw.
                    list.filter { it.id != previousCharacterIdPush }
                } else list
                val result = filteredItemList.random()
                previousCharacterIdPush = result.id

                Log.d("tag_splash", "filteredList = " + filteredItemList.size)
                Log.d("tag_splash", "result = " + result.name)

                result
            }
        }
    }

    fun closeAll(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes this app's notifications first. The loop then cancels any still-active
        // one whose id's decimal text contains the prefix digits.
        manager.cancelAll()
        val notificationIdPrefix = NotificationWindow.NOTIFICATION_ID_prefix.toString()
        manager.activeNotifications.forEach { sbn ->
            if (sbn.id.toString().contains(notificationIdPrefix)) manager.cancel(sbn.id)
        }
    }

    fun close(context: Context, id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Shown notifications use NotificationWindow.NOTIFICATION_ID_prefix plus the caller's id
        // as their id, so the same sum is cancelled here.
        manager.cancel(NotificationWindow.NOTIFICATION_ID_prefix + id)
    }
}
