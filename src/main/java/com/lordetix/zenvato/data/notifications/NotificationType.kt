/*
 * Carries a notification's text in one of three kinds and builds a ChatView from it. Because it is
 * Parcelable, it can travel inside NotificationAction.Open through an intent.
 */
package com.lordetix.zenvato.data.notifications

import android.content.Context
import android.os.Parcelable
import com.lordetix.zenvato.data.notifications.views.ChatView
import kotlinx.parcelize.Parcelize

sealed class NotificationType : Parcelable {

    /**
     * The when is exhaustive over the sealed subtypes, so adding a subtype requires a branch here.
     */
    fun getNotificationView(context: Context): ChatView = when (this) {
        is NotificationType.BatteryNotification -> ChatView(context, this)
        is NotificationType.GalleryNotification -> ChatView(context, this)
        is NotificationType.StandardNotification -> ChatView(context, this)
    }

    @Parcelize
    data class StandardNotification(val text: String = "") : NotificationType()

    @Parcelize
    data class BatteryNotification(val text: String = "") : NotificationType()

    @Parcelize
    data class GalleryNotification(val text: String = "") : NotificationType()
}
