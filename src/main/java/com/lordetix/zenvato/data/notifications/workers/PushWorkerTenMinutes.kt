/*
 * A background worker that posts at most one local push for a random item from the database
 * holder, using a ten-minute cooldown. doWork runs shouldSendPush before and after the Glide
 * avatar download. It then clears old notifications, launches PushNotificationHelper, logs
 * analytics and refreshes chat limits. Finally it records "KEY_LAST_TEN_MINUTES_PUSH_TIME", the
 * timestamp that shouldSendPush reads on the next run.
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
 * Because of the extra constructor parameters, a custom WorkerFactory must create this worker,
 * since WorkManager's default factory cannot fill them.
 */
class PushWorkerTenMinutes(
    context: Context,
    params: WorkerParameters,
    val apiServiceBackground: ApiServiceBackground,
    val girlCreateDao: GirlCreateDao,
    val chatDao: ChatHistoryDao,
    val userRepository: UserRepository
) : Worker(context, params) {


    /**
     * Result.success() is returned on every path, so a skip or a failed avatar load never causes a
     * WorkManager retry.
     */
    override fun doWork(): Result {
        Log.i("tag_push", "PushWorkerTenMinutes doWork 1")
        val repository = MyApp.instance.notificationUseCase.repositoryHolder as DatabaseHolder
        val latestGirl = NotificationHelper.selectRandomItem(repository.loadAllGirls()) ?: return Result.success()

        val type = StandardNotification()
        val context = applicationContext
        if (!shouldSendPush(context)) return Result.success()
        Log.i("tag_push", "PushWorkerTenMinutes doWork 2")
        val avatarBitmap = try {
            // The thread waits here until the bitmap loads, and any thrown exception ends the run
            // with no push.
            Glide.with(context).asBitmap().load(latestGirl.avatarUrl).submit().get()
        } catch (e: Exception) {
            return Result.success()
        }
        Log.i("tag_push", "PushWorkerTenMinutes doWork 3")
        // Проверяем еще раз всё после загрузки аватарки
        if (!shouldSendPush(context)) return Result.success()
        Log.i("tag_push", "PushWorkerTenMinutes doWork 4")
        // Earlier notifications are cleared before launching so only the new one remains.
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
        Analytics.getInstance().logEvent(bundle, "PushWorkerTenMinutes show_push")

        ChatLimitHelper.refreshLimits()
        ChatLimitHelper.saveLimits()

        // Written after the launch so the cooldown in shouldSendPush counts from the push actually
        // sent.
        ChatLimitHelper.getPreferences().edit {
            putLong("KEY_LAST_TEN_MINUTES_PUSH_TIME", System.currentTimeMillis())
        }

        return Result.success()
    }

    /**
     * The first failing gate returns false. If the subscription check throws, the exception is
     * swallowed and the run proceeds as if there were no subscription.
     */
    fun shouldSendPush(context: Context): Boolean {
        try {
            if (Caltalia.hasActiveSubscription()) {
                return false
            }
        }catch (e : Exception) {}
        if (!NotificationHelper.areNotificationsEnabled(context)) return false
        if (NotificationHelper.isImportanceForeground()) return false
        if (NotificationHelper.isCallState(context)) return false
        if (!NotificationHelper.isDay()) return false

        // Проверяем интервал между нашими локальными пушами
        val nowTime = System.currentTimeMillis()
        val lastPushTime = MyApp.instance
            .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
            .getLong("KEY_LAST_TEN_MINUTES_PUSH_TIME", 0L)

        // 10 × 60,000 = 600,000 ms. A stored time of 0L on first use always passes, and a gap of
        // exactly 600,000 ms fails the strict comparison.
        val cooldown = 10 * 60_000L
        return nowTime - lastPushTime > cooldown
    }
}
