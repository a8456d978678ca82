/*
 * A background worker that posts at most one local push for an item picked at random from the
 * database holder. doWork first runs the shouldSendPush gates, then downloads the avatar with
 * Glide and runs the gates again. It then clears existing notifications, hands the item and bitmap
 * to PushNotificationHelper, logs an analytics event and refreshes chat limits. Last, it stores
 * the send time under "KEY_LAST_FORTY_MINUTES_PUSH_TIME", and shouldSendPush compares against that
 * key for its cooldown.
 */
package com.lordetix.zenvato.data.notifications.workers

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.network.ApiServiceBackground
import com.caltalia.sdk.Caltalia
import com.bumptech.glide.Glide
import com.lordetix.zenvato.data.notifications.NotificationHelper
import app.util.ChatLimitHelper
import app.notification.PushNotificationHelper
import app.notification.StandardNotification
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.core.DatabaseHolder

/**
 * The extra constructor parameters mean WorkManager's default factory cannot build this worker, so
 * a custom WorkerFactory has to supply them.
 */
class PushWorkerFortyMinutes(
    context: Context,
    params: WorkerParameters,
    val apiServiceBackground: ApiServiceBackground,
    val girlCreateDao: GirlCreateDao,
    val chatDao: ChatHistoryDao,
    val userRepository: UserRepository
) : Worker(context, params) {



    /**
     * Every exit returns Result.success(), so WorkManager does not retry a run that was skipped.
     * That covers no item being picked, a closed gate and a failed avatar download.
     */
    override fun doWork(): Result {
        Log.i("tag_push", "PushWorkerFortyMinutes doWork 1")
        val repository = MyApp.instance.notificationUseCase.repositoryHolder as DatabaseHolder
        val latestGirl = NotificationHelper.selectRandomItem(repository.loadAllGirls()) ?: return Result.success()

        val type = StandardNotification()
        val context = applicationContext
        if (!shouldSendPush(context)) return Result.success()
        Log.i("tag_push", "PushWorkerFortyMinutesdoWork 2")
        val avatarBitmap = try {
            // submit().get() blocks the worker thread until the bitmap is ready, and any exception
            // during the load ends the run without a push.
            Glide.with(context).asBitmap().load(latestGirl.avatarUrl).submit().get()
        } catch (e: Exception) {
            return Result.success()
        }
        Log.i("tag_push", "PushWorkerFortyMinutes doWork 3")
        // The download can take a while, so the gates are checked again in case call state,
        // foreground state or time of day changed meanwhile.
        if (!shouldSendPush(context)) return Result.success()
        Log.i("tag_push", "PushWorkerFortyMinutes doWork 4")
        NotificationHelper.closeAll(context)

        val data = avatarBitmap!!

        PushNotificationHelper(
            context = applicationContext,
            notificationType = type,
            latestGirl = latestGirl,
            bitmap = data,
            apiServiceBackground = apiServiceBackground,
            girlDao = girlCreateDao,
            chatDao = chatDao,
            user = userRepository.getUser()
        ).launchPushJob()

        val bundle = Bundle()
        bundle.putInt("item", 1)
        Analytics.getInstance().logEvent(bundle, "PushWorkerFortyMinutes show_push")

        ChatLimitHelper.refreshLimits()
        ChatLimitHelper.saveLimits()

        // The time is written only after the push is launched, so the next run's cooldown counts
        // from this send.
        ChatLimitHelper.getPreferences().edit {
            putLong("KEY_LAST_FORTY_MINUTES_PUSH_TIME", System.currentTimeMillis())
        }

        return Result.success()
    }

    /**
     * Returns false at the first gate that fails. An exception from the subscription check is
     * swallowed, so it counts as no active subscription and the remaining checks still run.
     */
    fun shouldSendPush(context: Context): Boolean {
        try {
            if (Caltalia.hasActiveSubscription()) return false
        }catch (e : Exception) {}

        if (!NotificationHelper.areNotificationsEnabled(context)) return false
        if (NotificationHelper.isImportanceForeground()) return false
        if (NotificationHelper.isCallState(context)) return false
        if (!NotificationHelper.isDay()) return false

        // Проверяем интервал между нашими локальными пушами
        val nowTime = System.currentTimeMillis()
        val lastPushTime = MyApp.instance
            .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
            .getLong("KEY_LAST_FORTY_MINUTES_PUSH_TIME", 0L)

        // 400 × 60,000 = 24,000,000 ms. With no stored time the default 0L makes the difference
        // the whole current epoch time, so the first run passes. A run exactly 24,000,000 ms after
        // the last push is rejected because the test is strictly greater.
        val cooldown = 400 * 60_000L
        return nowTime - lastPushTime > cooldown
    }
}
