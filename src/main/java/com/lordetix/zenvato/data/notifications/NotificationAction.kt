/*
 * Describes what a notification tap should do and wraps it in a broadcast PendingIntent for
 * NotificationActionReceiver, with the action itself parcelled into the intent under
 * KEY_NOTIFICATION_ACTION.
 */
package com.lordetix.zenvato.data.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NotificationAction : Parcelable {

    private fun getIntent(context: Context): Intent {
        return Intent(context, NotificationActionReceiver::class.java).apply {
            putExtra("KEY_NOTIFICATION_ACTION", this@NotificationAction)
        }
    }

    /**
     * getNotificationPendingIntent adds this base code to girlId. For example, girlId 5 with Close
     * gives 21046, so one girlId gets a different request code for each action.
     */
    private fun getRequestCode(): Int = when (this) {
        is NotificationAction.Open -> 21040
        is NotificationAction.Close -> 21041
        is NotificationAction.Empty -> 21042
    }

    /**
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
     */
    fun getNotificationPendingIntent(context: Context, girlId: Int): PendingIntent = PendingIntent.getBroadcast(
        context,
        girlId + getRequestCode(),
        getIntent(context),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    @Parcelize
    data class Open(val notificationType: NotificationType) : NotificationAction()

    @Parcelize
    object Close : NotificationAction()

    @Parcelize
    object Empty : NotificationAction()
}
