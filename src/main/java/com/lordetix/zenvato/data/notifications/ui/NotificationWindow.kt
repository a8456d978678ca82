/*
 * Builds and posts a custom-layout notification for one character, and tapping it opens the chat
 * with that character. showPush sets the description, builds the large views and, on Android 12
 * and later, the compact views, then creates the channel and posts under an id derived from the
 * character id. Each view builder starts an asynchronous Glide avatar load. When a bitmap arrives,
 * it is written into the views and the stored notification is reposted under the same id. The
 * cancel methods use the same id scheme.
 */
package com.lordetix.zenvato.data.notifications.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.notifications.NotificationType
import com.lordetix.zenvato.data.panel.ui.PanelGirls
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NotificationWindow(
    private val context: Context,
    private val type: NotificationType,
    private val character: NewGirlEntity,
) {
    /**
     * This stays null until showPush builds the notification, and the Glide callbacks repost only
     * once it is set.
     */
    private var notification: Notification? = null

    private var description = "Hello, my sweetie! How are you doing? 😊"

    fun showPush() {
        // This must run before getViews and getViewsLittle, because they copy description into
        // their text fields.
        description = PanelGirls.getPushDescriptionForGirl()
        val notificationViews = getViews()

        // On Android 12 (S) and later, the collapsed and heads-up views each come from a separate
        // getViewsLittle call; earlier versions use the large views for all three.
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_NAME)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_for_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(getActionIntent())
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setGroup(GROUP_NAME)
            .setCustomContentView(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    getViewsLittle()
                } else {
                    notificationViews
                }
            )
            .setCustomBigContentView(notificationViews)
            .setCustomHeadsUpContentView(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    getViewsLittle()
                } else {
                    notificationViews
                }
            )

        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Creating a channel that already exists is allowed, so this runs on every push.
        val channel = NotificationChannel(
            CHANNEL_NAME,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = CHANNEL_DESCRIPTION
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        channel.lightColor = Color.BLUE
        notificationManager.createNotificationChannel(channel)
        // The built notification is stored so that avatar callbacks firing later can repost it.
        notification = notificationBuilder.build()

        // The id is 12345 plus the character id; for example, character 7 gives 12352, so a repeat
        // push for a character replaces that character's notification.
        notificationManager.notify(
            NOTIFICATION_ID_prefix + character.id, notification!!
        )
    }


    /**
     * The large layout carries the name, the description, a tap target and an avatar that is
     * filled in asynchronously.
     */
    private fun getViews(): RemoteViews {
        val views = RemoteViews(
            context.packageName, R.layout.notification_big
        )
        views.setTextViewText(R.id.title_notif, character.name)
        views.setTextViewText(R.id.description_notif, description)
        views.setOnClickPendingIntent(
            R.id.notificationActivityGoAsk, getActionIntent()
        )

        // Glide loads the avatar at 200 by 200 pixels and calls back later, usually after these
        // views have been returned.
        Glide.with(
            context.applicationContext
        )
            .asBitmap()
            .load(character.avatarUrl)
            .into(object : CustomTarget<Bitmap>(200, 200) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    views.setImageViewBitmap(
                        R.id.notificationImageGirlPreview, resource
                    )
                    // If the notification is not built yet, nothing is reposted, but the bitmap
                    // stays in the views object.
                    if (notification != null) {
                        (context.getSystemService(
                            Context.NOTIFICATION_SERVICE
                        ) as NotificationManager).notify(
                            NOTIFICATION_ID_prefix + character.id, notification!!
                        )
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        return views
    }


    /**
     * The compact layout holds a single text line made of the bolded name and the description, a
     * chat tap target and its own avatar load.
     */
    private fun getViewsLittle(): RemoteViews {
        val views = RemoteViews(
            context.packageName, R.layout.notification_little
        )

        // The name is lowercased, passed through BillingUtils.uppercaseFirstChar and wrapped in
        // <b>; description is inserted unescaped, so any markup in it is parsed too.
        views.setTextViewText(
            R.id.notificationDescriptionText31,
            Html.fromHtml(
                "<b>${BillingUtils.uppercaseFirstChar(character.name.lowercase())}</b>: $description"
            ),
        )

        views.setOnClickPendingIntent(
            R.id.notificationBtnLayoutChat,
            getActionIntent()
        )

        Glide.with(
            context.applicationContext
        )
            .asBitmap()
            .load(character.avatarUrl)
            .into(object : CustomTarget<Bitmap>(200, 200) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    views.setImageViewBitmap(
                        R.id.notificationImage31, resource
                    )
                    // Each finished load reposts the notification; on Android 12 and later,
                    // showPush starts three loads, so there can be up to three reposts.
                    if (notification != null) {
                        (context.getSystemService(
                            Context.NOTIFICATION_SERVICE
                        ) as NotificationManager).notify(
                            NOTIFICATION_ID_prefix + character.id, notification!!
                        )
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        return views
    }


    /**
     * Opens MainActivity with a fixed action and the character id as an extra, clearing activities
     * above it if it is already running.
     */
    private fun getActionIntent(): PendingIntent {
        val notificationIntent = Intent(
            context,
            MainActivity::class.java
        ).apply {
            action = "ACTION_FROM_PUSH_TO_CHAT"
            putExtra("KEY_NOTIFICATION_TO_CHAT_ID", character.id)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The request code is 7643256 plus the character id, for example 7643263 for character 7,
        // so each character gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its
        // extras.
        return PendingIntent.getActivity(
            context,
            REQUEST_CODE_PENDING_CHAT + character.id,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun cancel() {
        (context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager).cancel(
            NOTIFICATION_ID_prefix + character.id
        )
    }

    /**
     * Cancels the notification of any character id; for example, id 7 cancels notification 12352.
     */
    fun cancel(id: Int) {
        (context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager).cancel(
            NOTIFICATION_ID_prefix + id
        )
    }

    companion object {
        /**
         * These offsets are added to character ids for notification ids and request codes.
         */
        val NOTIFICATION_ID_prefix = 12345
        val REQUEST_CODE_PENDING_CHAT = 7643256
        private const val CHANNEL_NAME = "notification_channel"
        private const val GROUP_NAME = "notification_group"
        val CHANNEL_DESCRIPTION = "Notification"
    }
}
