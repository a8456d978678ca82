/*
 * Posts a chat-style push notification for a randomly picked girl, and only while the checks in
 * canShowPush pass. doWork loads all girls and picks one. It downloads the avatar with Glide and
 * checks again. Then it closes earlier notifications, hands everything to PushNotificationHelper
 * and records the push times. Every path returns Result.success(), so WorkManager never retries a
 * skipped or failed run.
 */
package com.lordetix.zenvato.data.notifications.workers

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.work.WorkerParameters
import androidx.work.Worker
import analytics.Analytics
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.data.notifications.NotificationHelper
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.network.ApiServiceBackground
import com.caltalia.sdk.Caltalia
import com.bumptech.glide.Glide
import app.notification.PushNotificationHelper
import app.notification.StandardNotification
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.util.ChatLimitHelper

/**
 * Besides Context and WorkerParameters it takes the API service, DAOs and user repository that
 * PushNotificationHelper needs, so a worker factory must supply them when building it.
 */
class PushWorkerTwoMinutes(
    context: Context,
    params: WorkerParameters,
    val apiService: ApiServiceBackground,
    val girlCreateDao: GirlCreateDao,
    val chatDao: ChatHistoryDao,
    val userRepository: UserRepository
) : Worker(context, params) {
    override fun doWork(): Result {
        Log.i("tag_push", "PushWorkerTenMinutes doWork 1")
        val girlsRepository = MyApp.instance.notificationUseCase.repositoryHolder
        val girls = girlsRepository.loadAllGirls()

        val candidate = NotificationHelper.selectRandomItem(girls)

        if (candidate != null && canShowPush(applicationContext)) {
            Log.i("tag_push", "PushWorkerTenMinutesdoWork 2")
            // Glide's submit().get() blocks until the avatar is decoded, which is allowed here
            // because doWork runs off the main thread; any load failure ends the run as success
            // without a push.
            val bitmap: Bitmap? = try {
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(candidate.avatarUrl)
                    .submit()
                    .get()
            } catch (e: Exception) {
                return Result.success()
            }

            Log.i("tag_push", "PushWorkerTenMinutes doWork 3")
            // Checked again because the blocking download takes time, during which the app may
            // come to the foreground, a call may start or a subscription may become active.
            if (canShowPush(applicationContext)) {

                Log.i("tag_push", "PushWorkerTenMinutes doWork 4")
                NotificationHelper.closeAll(applicationContext)

                PushNotificationHelper(
                    applicationContext,
                    StandardNotification(),
                    candidate,
                    bitmap!!,
                    apiService,
                    girlCreateDao,
                    chatDao,
                    userRepository.getUser()
                ).launchPushJob()


                val bundle = Bundle()
                bundle.putInt("item", 1)
                Analytics.getInstance().logEvent(bundle, "PushWorkerTenMinutes show_push")
                ChatLimitHelper.saveLastStandardPushTime()
                ChatLimitHelper.saveLastPushTime()

                // Stores the current time under the same key name that canShowPush reads, which
                // starts the next two-minute wait.
                ChatLimitHelper.getPrivatePrefs().edit()
                    .putLong("KEY_LAST_TWO_MINUTES_PUSH_TIME", System.currentTimeMillis())
                    .apply()
            }
        }
        return Result.success()
    }

    // Only for non-subscribers, when every gating check passes and more than two minutes passed since the last push.
    fun canShowPush(context: Context): Boolean {
        // An exception from the subscription check is swallowed, so an unreadable status counts as
        // not subscribed and the other checks decide.
        try {
            if (Caltalia.hasActiveSubscription()) return false
        } catch (e: Exception) { }

        if (!NotificationHelper.areNotificationsEnabled(context)) return false
        if (NotificationHelper.isImportanceForeground()) return false
        if (NotificationHelper.isCallState(context)) return false
        if (!NotificationHelper.isDay()) return false

        val currentTime = System.currentTimeMillis()

        val prefs = MyApp.instance.getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
        val lastPush = prefs.getLong("KEY_LAST_TWO_MINUTES_PUSH_TIME", 0L)

        val twoMinutesMillis = 2 * 60 * 1000L

        // The gap must be strictly greater: last push at 1,000,000 ms and now 1,120,000 ms gives
        // exactly 120,000 and false, while 1,120,001 ms gives true; with nothing stored the
        // default 0 makes the gap huge.
        return currentTime - lastPush > twoMinutesMillis
    }
}
