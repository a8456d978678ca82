/*
 * Shows the unlock notification through the shared notification manager each time the user unlocks
 * the device (ACTION_USER_PRESENT), as long as the receiver is registered through register.
 * unRegister logs and ignores the exception thrown when the receiver is not registered.
 */
package com.lordetix.zenvato.data.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.lordetix.zenvato.data.notifications.notificationManager

class PhoneUnlockReceiver(val app: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_USER_PRESENT) return
        notificationManager?.showUnlockNotification()
    }

    fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        context.registerReceiver(this, filter)
    }

    fun unRegister(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            Log.d("tag_receiver", e.message.toString())
        }
    }
}
