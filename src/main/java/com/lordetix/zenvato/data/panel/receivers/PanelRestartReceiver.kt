/*
 * Restarts the panel job when a boot broadcast or the app's own reload alarm arrives, unless the
 * panel service already shows as running. The start is posted to the main thread through
 * PanelMainService.startService, which itself returns early when notifications are disabled.
 */
package com.lordetix.zenvato.data.panel.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.lordetix.zenvato.data.panel.service.PanelMainService

class PanelRestartReceiver: BroadcastReceiver()
{
    companion object {
        /**
         * Action set on the reload alarm intent built in planReloadingIntent.
         */
        const val PANEL_SERVICE_ACTION = "PANEL_SERVICE_ACTION"
        val listenerActions = setOf(
            PANEL_SERVICE_ACTION,
            Intent.ACTION_LOCKED_BOOT_COMPLETED,
            Intent.ACTION_BOOT_COMPLETED
        )
    }

    override fun onReceive(context: Context, intent: Intent)
    {
        if (PanelMainService.isServiceRunning(context))
            return

        if (intent.action in listenerActions)
                try {
                    Handler(Looper.getMainLooper())
                        .post { PanelMainService.startService(context) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
    }
}
