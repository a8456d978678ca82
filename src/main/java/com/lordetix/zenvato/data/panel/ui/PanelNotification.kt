/*
 * Builds and posts the ongoing panel notification: a custom RemoteViews layout with two tappable
 * areas that open MainActivity with distinct actions, shown on a low-importance channel. The
 * layout and the channel are created once, when the object is constructed. startPanel then builds
 * a fresh Notification from them and posts it on the main thread under one fixed ID.
 * PanelMainService keeps one instance and calls startPanel on each job start.
 */
package com.lordetix.zenvato.data.panel.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.isDrawableResourceExists
import com.lordetix.zenvato.data.panel.service.PanelMainService
import com.lordetix.zenvato.presentation.MainActivity

class PanelNotification(val context: PanelMainService){

    companion object {
        private const val ID_BAR_GROUP = "group_id_panel"
        private const val ID_BAR_CHANNEL = "channel_id_panel"
        /**
         * This is a fixed notification ID, so each post replaces the panel instead of adding
         * another.
         */
        private const val NOTIFICATION = 5310393

        private const val NAME_NOTIFICATION = "notification status bar"

        private const val REQUEST_CODE_FOR_NEW_GIRL = 204033
        private const val REQUEST_CODE_FOR_CHAT = 204034
    }

    /**
     * Property initializers run in declaration order during construction, so the layout and the
     * channel both exist before startPanel can run.
     */
    private val remoteViews = createRemoteViews()
    private val notificationChannel = createNotificationChannel()

    private fun getPendingIntentForButtonsAction(requestCode: Int, actionName: String): PendingIntent {
        // NEW_TASK lets the activity start from outside an activity context, and CLEAR_TOP brings
        // an existing MainActivity forward, dropping any activities above it.
        val notificationIntent = Intent(context, MainActivity::class.java)
            .apply {
                this.action = actionName
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        // Distinct request codes and actions keep the two buttons' PendingIntents separate, so one
        // does not overwrite the other.
        return PendingIntent.getActivity(
            context, requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_panel)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, the notification also gets the decorated custom view style
            // in createNotification.
            remoteViews.setViewVisibility(R.id.imageAppPanel, View.GONE)
        }

        remoteViews.setOnClickPendingIntent(
            R.id.notification_new_girl_layout,
            getPendingIntentForButtonsAction(REQUEST_CODE_FOR_NEW_GIRL, "ACTION_CLICK_NEW_GIRL")
        )

        remoteViews.setOnClickPendingIntent(
            R.id.notification_chat_layout,
            getPendingIntentForButtonsAction(REQUEST_CODE_FOR_CHAT, "ACTION_CLICK_PANEL_CHAT")
        )

        return remoteViews
    }

    private fun createNotificationChannel() : NotificationChannel {
        val channelId = ID_BAR_CHANNEL
        val nameNotification = NAME_NOTIFICATION
        // Low importance posts the panel without sound or a heads-up popup.
        val notificationImportance = NotificationManager.IMPORTANCE_LOW

        // Creating a channel whose ID already exists does not change the user's settings for it.
        val notificationChannel = NotificationChannel(channelId, nameNotification, notificationImportance)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            notificationChannel
        )
        return notificationChannel
    }

    private fun createNotification(): Notification {
        // Ongoing with auto-cancel off keeps the panel from being swiped away or dismissed by a
        // tap.
        val builder = NotificationCompat.Builder(context, ID_BAR_CHANNEL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setCustomContentView(remoteViews)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSound(null)
            .setGroup(ID_BAR_GROUP)

        if (isDrawableResourceExists("ic_for_notification", context)) {
            builder.setSmallIcon(R.drawable.ic_for_notification)
        } else {
            builder.setSmallIcon(R.color.background_2)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder
                .setColor(ContextCompat.getColor(context, R.color.background_2))
                .setColorized(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        val notification = builder.build()

        return notification
    }

    fun startPanel() {
        Handler(Looper.getMainLooper())
            .post {
                val notificationManager = context.applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A new Notification is built on each call from the same RemoteViews.
                notificationManager.notify(NOTIFICATION, createNotification())
            }
    }
}
