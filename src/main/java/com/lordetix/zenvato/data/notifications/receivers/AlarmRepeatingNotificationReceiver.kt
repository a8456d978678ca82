/*
 * Shows the unlock notification through the shared notification manager whenever a broadcast is
 * delivered to this receiver.
 */
package com.lordetix.zenvato.data.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lordetix.zenvato.data.notifications.notificationManager

class AlarmRepeatingNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or context ends handling without notifying.
        intent ?: return
        context ?: return
        showNotification()
    }

    private fun showNotification() {
        notificationManager?.showUnlockNotification()
    }
}
