/*
 * A periodic background worker that posts one local push for a randomly picked item. It follows
 * the same path: gate check, Glide avatar download, second gate check, clearing old notifications,
 * handing off to PushNotificationHelper, then analytics and a chat-limit refresh. The gate lives
 * in the companion object so it can be called without a worker instance. It uses two stored
 * timestamps: a fixed 10-minute gap since "KEY_LAST_PUSH_TIME" and a remotely configured interval
 * since "KEY_LAST_STANDARD_PUSH_TIME". doWork itself writes neither key.
 */
package com.lordetix.zenvato.data.notifications.workers

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.network.ApiServiceBackground
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.caltalia.sdk.Caltalia
import com.bumptech.glide.Glide
import com.lordetix.zenvato.data.notifications.NotificationHelper
import app.config.RemoteConfigProvider
import app.util.ChatLimitHelper
import app.notification.PushNotificationHelper
import app.notification.StandardNotification
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.core.DatabaseHolder
import app.config.ConfigValueFetcher

class PushWorkerPeriodic(
    context: Context,
    params: WorkerParameters,
    val apiServiceBackground: ApiServiceBackground,
    val girlCreateDao: GirlCreateDao,
    val chatDao: ChatHistoryDao,
    val userRepository: UserRepository
) : Worker(context, params) {



    /**
     * All paths return Result.success(), so a skipped run (no item, a gate closed or a failed
     * download) is simply dropped rather than retried.
     */
    override fun doWork(): Result {
        Log.i("tag_push", "doWork 1")
        val repository = MyApp.instance.notificationUseCase.repositoryHolder as DatabaseHolder
        val latestGirl = NotificationHelper.selectRandomItem(repository.loadAllGirls())?: return Result.success()

        val type = StandardNotification()
        val context = applicationContext
        if (!shouldSendPeriodicPush(context, type)) return Result.success()
        Log.i("tag_push", "doWork 2")
        val avatarBitmap = try {
            // This call blocks the background thread until Glide delivers the bitmap. Any
            // exception is caught and ends the run quietly.
            Glide.with(context).asBitmap().load(latestGirl.avatarUrl).submit().get()
        } catch (e: Exception) {
            return Result.success()
        }
        Log.i("tag_push", "doWork 3")
        // Проверяем еще раз всё после загрузки аватарки
        if (!shouldSendPeriodicPush(context, type)) return Result.success()
        Log.i("tag_push", "doWork 4")
        // Existing notifications are cleared first so the new push is not shown next to older
        // ones.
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

        // Логируем
        val bundle = Bundle()
        bundle.putInt("item", 1)
        Analytics.getInstance().logEvent(bundle, "show_push")

        ChatLimitHelper.refreshLimits()
        ChatLimitHelper.saveLimits()

        return Result.success()
    }

    companion object {
        /**
         * The checks run in order: subscription, notifications enabled, isImportanceForeground,
         * call state, isDay, then the two time windows. The first failure returns false, and a
         * throwing subscription check is ignored and treated as not subscribed.
         */
        fun shouldSendPeriodicPush(context: Context, standardNotification: StandardNotification): Boolean {
            try {
                if (Caltalia.hasActiveSubscription()) return false
            }catch (e : Exception) {}
            if (!NotificationHelper.areNotificationsEnabled(context)) return false
            if (NotificationHelper.isImportanceForeground()) return false
            if (NotificationHelper.isCallState(context)) return false
            if (!NotificationHelper.isDay()) return false
            val nowTime = System.currentTimeMillis()
            // колдоун для отпраки
            val lastPushTime = MyApp.instance
                .getSharedPreferences("private_prefs", Context.MODE_PRIVATE).getLong("KEY_LAST_PUSH_TIME",0L)

            val cooldown = 10 * 60_000L
            // 10 × 60,000 = 600,000 ms, and the test uses <=, so a run exactly ten minutes after
            // the last push is still blocked.
            if ((nowTime - lastPushTime) <= cooldown) return false

            // получаем из remote config время через которое должен приходить пуш
            val defaults = RemoteConfigHelper.configDefaults
            val minutes = try {
                val config = RemoteConfigProvider.getInstance().let {
                    ConfigValueFetcher.getValue(it, "SEND_NOTIFICATION_AFTER_MINUTES")
                }.asLong().takeIf { it != 0L } ?: defaults["SEND_NOTIFICATION_AFTER_MINUTES"] as Long
                config
            } catch (e: IllegalStateException) {
                defaults["SEND_NOTIFICATION_AFTER_MINUTES"] as Long // Значение по умолчанию
            }

            // minutes is a Long, so the product is computed in Long. For example, 45 minutes gives
            // 2,700,000 ms.
            val cooldownMillis = minutes * 60 * 1000

            val nowTimeStandard = System.currentTimeMillis()
            val lastPushTimeStandard = MyApp.instance
                .getSharedPreferences("private_prefs", Context.MODE_PRIVATE).getLong(
                    "KEY_LAST_STANDARD_PUSH_TIME",0L)

            // The test is strictly greater, and a missing key reads as 0L, so with no stored time
            // this window passes.
            return (nowTimeStandard - lastPushTimeStandard) > cooldownMillis

        }
    }
}
