/*
 * Gives chat notifications their text by overriding both inherited methods with localized string
 * resources, which are looked up through the inherited context on every call rather than cached.
 */
package com.lordetix.zenvato.data.notifications.views

import android.content.Context
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.notifications.NotificationType

class ChatView(context: Context, type: NotificationType) : NotificationViewDefault(context, type) {
    override fun valueText(): String {
        return context.getString(R.string.ask_a_question)
    }

    override fun descriptionText(): String {
        return context.getString(R.string.ask_a_question_and_i_will_help_you)
    }
}
