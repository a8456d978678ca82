/*
 * Exposes the running PanelMainService's notification manager, or null when no service instance
 * exists.
 */
@file:JvmName("NotificationManagerKt")

package com.lordetix.zenvato.data.notifications

import com.lordetix.zenvato.data.panel.service.PanelMainService

fun getNotificationManager(): NotificationManager? =
    PanelMainService.instance?.notificationManager

/** The name the receivers import. */
val notificationManager: NotificationManager?
    @JvmName("currentNotificationManager") get() = getNotificationManager()
