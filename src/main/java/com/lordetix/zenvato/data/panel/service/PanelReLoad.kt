/*
 * Schedules an exact wake-up alarm that broadcasts PANEL_SERVICE_ACTION to PanelRestartReceiver
 * after a delay, which restarts the panel job if it is not running.
 */
package com.lordetix.zenvato.data.panel.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import com.lordetix.zenvato.data.panel.receivers.PanelRestartReceiver

fun planReloadingIntent(context: Context, delayTime: Long) {
    val intent = Intent(context, PanelRestartReceiver::class.java)
    intent.action = PanelRestartReceiver.PANEL_SERVICE_ACTION

    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces the
    // previously planned alarm.
    val pendingIntent = PendingIntent.getBroadcast(
        context, 0,
        intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // This is a wall-clock trigger time: a delayTime of 60000 fires about one minute from now.
    val startInMillis = System.currentTimeMillis() + delayTime

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val canSet = alarmManager.canScheduleExactAlarms()
        // On Android 12 and later, if exact alarms are not permitted, nothing is scheduled and the
        // call returns silently.
        if (canSet)
            setAlarmsCheck(alarmManager, startInMillis, pendingIntent)
    } else {
        setAlarmsCheck(alarmManager, startInMillis, pendingIntent)
    }
}

private fun setAlarmsCheck(alarmManager: AlarmManager, time: Long, pendingIntent: PendingIntent){
    AlarmManagerCompat.setExactAndAllowWhileIdle(
        alarmManager, AlarmManager.RTC_WAKEUP, time, pendingIntent
    )
}
