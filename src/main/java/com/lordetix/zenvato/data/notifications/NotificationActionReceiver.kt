/*
 * Routes a tapped notification's action into the app. For an Open action it starts MainActivity
 * and adds the "ACTION_FROM_PUSH_TO_CHAT" intent action only when the notification type is
 * StandardNotification().
 */
package com.lordetix.zenvato.data.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.data.notifications.NotificationAction.Close as DismissAction
import com.lordetix.zenvato.data.notifications.NotificationAction.Empty as LaterAction
import com.lordetix.zenvato.data.notifications.NotificationAction.Open as OpenNotification
import com.lordetix.zenvato.data.notifications.NotificationType.StandardNotification

class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without a "KEY_NOTIFICATION_ACTION" extra, or with a null value there, is
        // ignored.
        val action: NotificationAction = intent.getParcelableExtra<NotificationAction>("KEY_NOTIFICATION_ACTION") ?: return

        if (action is OpenNotification) {
            // The match uses equals against a new instance, so it holds only if
            // StandardNotification's equals treats separate instances as equal.
            if (action.notificationType==StandardNotification()) {
                var intent = Intent(context, MainActivity::class.java)
                // A receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = "ACTION_FROM_PUSH_TO_CHAT"
                context.startActivity(intent)
            } else {
                var intent = Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        } else if (action is LaterAction || action is DismissAction) {
        }
    }
}
