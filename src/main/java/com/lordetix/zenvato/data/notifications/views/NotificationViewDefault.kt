/*
 * Base for notification views: it keeps the context and type for subclasses and returns empty text
 * until a subclass overrides either method.
 */
package com.lordetix.zenvato.data.notifications.views

import android.content.Context
import com.lordetix.zenvato.data.notifications.NotificationType

open class NotificationViewDefault(val context: Context, val type: NotificationType) :
    INotificationViewDetails {

    override fun valueText(): String {
        return ""
    }

    override fun descriptionText(): String {
        return ""
    }
}
