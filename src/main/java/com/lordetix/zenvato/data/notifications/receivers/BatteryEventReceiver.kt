/*
 * Watches battery-changed broadcasts and shows a battery notification each time the charger is
 * plugged in or unplugged. Registration happens at runtime through register and unRegister. The
 * receiver remembers the last plug state, so repeated broadcasts with an unchanged state do
 * nothing. Notifications are posted from a background coroutine, and only when remote config
 * enables them.
 */
package com.lordetix.zenvato.data.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.Log
import com.lordetix.zenvato.data.notifications.NotificationType
import com.lordetix.zenvato.data.notifications.notificationManager
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryEventReceiver(val app: Context) : BroadcastReceiver() {

    /**
     * The state is kept per instance, and a new receiver starts Unknown, so its first broadcast
     * never notifies.
     */
    private var batteryStatus: BatteryStatus = BatteryStatus.Unknown

    fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        context.registerReceiver(this, filter)
    }

    fun unRegister(context: Context) {
        // Unregistering an instance that is not registered throws, and that exception is only
        // logged.
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            Log.d("tag_receiver", e.message.toString())
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BATTERY_CHANGED) return
        val chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // EXTRA_PLUGGED is 0 on battery power; the -1 default for a missing extra also counts as
        // plugged.
        val isPlugged = chargePlug != 0
        when (batteryStatus) {
            // The first broadcast only records the current state without notifying
            BatteryStatus.Unknown -> batteryStatus =
                if (isPlugged) BatteryStatus.Connected else BatteryStatus.Disconnected

            BatteryStatus.Disconnected -> {
                if (isPlugged) {
                    batteryStatus = BatteryStatus.Connected
                    showNotification()
                }
            }

            BatteryStatus.Connected -> {
                if (!isPlugged) {
                    batteryStatus = BatteryStatus.Disconnected
                    showNotification()
                }
            }
        }
    }

    private fun showNotification() {
        if (RemoteConfigHelper.isShowNotificationOnCharge()) {
            // A new scope is created for each change, and the launched job is not tied to any
            // lifecycle.
            CoroutineScope(Dispatchers.Default).launch {
                notificationManager?.showNotification(
                    NotificationType.BatteryNotification()
                )
            }
        }
    }

    private enum class BatteryStatus {
        Unknown, Connected, Disconnected
    }
}
