/*
 * Builds and posts a custom notification for one character. showPush reads the character's recent
 * chat history, sends it to the API with a generated prompt, and shows the reply. If the call
 * throws or the response is unsuccessful, it uses a random canned string resource instead. In both
 * cases, buildNotification stores the text in description before the RemoteViews builders read it,
 * and saveMessage then records it as an unread incoming chat entry. The notification id and the
 * PendingIntent request code are both offset by character.id, so each character has its own slot,
 * which cancel removes.
 */
package com.lordetix.zenvato.data.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.ChatHistoryItemDbo
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.database.toDto
import com.lordetix.zenvato.data.network.ApiService
import com.lordetix.zenvato.data.network.models.notification.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.notification.ChatMessageDto
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.utils.MessageUtils
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationWindow(
    private val context: Context,
    private val type: NotificationType,
    private val character: NewGirlEntity,
    private val bitmap: Bitmap,
    private val apiService: ApiService,
    private val girlCreateDao: GirlCreateDao,
    private val chatDao: ChatHistoryDao
) {
    private lateinit var notification: Notification
    /**
     * The RemoteViews builders read this field, so buildNotification overwrites it before building
     * them; the default text is used only if they run before that.
     */
    private var description: String = "Hello, my sweetie! How are you doing? 😊"

    companion object {
        /**
         * Added to character.id to form the notification id. For example, character 3 gets 12348,
         * so a new push for the same character replaces its earlier notification.
         */
        val NOTIFICATION_ID_prefix = 12345
        /**
         * Offset by character.id so that each character gets a distinct PendingIntent. Building
         * one again for the same character reuses it, and FLAG_UPDATE_CURRENT refreshes its
         * extras.
         */
        val REQUEST_CODE_PENDING_CHAT = 7643256
        /**
         * Serves as both the channel id and the user-visible channel name.
         */
        private val CHANNEL_NAME = "notification_channel"
        private val GROUP_NAME = "notification_group"
        val CHANNEL_DESCRIPTION = "Notification"
    }

    /**
     * Stored with sendByUser false so it appears as a message from the character, and unread. The
     * character row is then reloaded, its unreadMessageCount is incremented by one, and the row is
     * written back.
     */
    private suspend fun saveMessage(content: String) {
        val chatItem = ChatHistoryItemDbo(
            characterId = character.id.toLong(), // ID девушки
            date = Date().time,
            message = content,
            sendByUser = false,
            isIncludeImage = false,
            imageUrl = "",
            blurImageSavedPosition = 1,
            skipItForRequest = false,
            defaultBlurSavedPosition = 1,
            isPremiumTopic = false,
            countMessageWithImage = 0,
            isMessageRead = false
        )

        chatDao.addMessageToHistory(chatItem)
        val girl = girlCreateDao.getGirlById(character.id)
        girl.unreadMessageCount += 1
        girlCreateDao.updateGirl(girl)
    }

    /**
     * description is assigned first because getViews and getViewsLittle read it. On API 31 and
     * above, the collapsed and heads-up views use the compact layout; older versions use the big
     * layout for all three.
     */
    private fun buildNotification(text: String) {
        description = text

        val smallView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getViewsLittle()
        } else {
            getViews()
        }
        val bigView = getViews()

        // The channel id passed here must match the channel created below on API 26 and above, or
        // the notification is not shown there.
        val builder = NotificationCompat.Builder(context, CHANNEL_NAME)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_for_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(getActionIntent())
            .setDefaults(Notification.DEFAULT_ALL)
            .setGroup(GROUP_NAME)
            .setCustomContentView(smallView)
            .setCustomBigContentView(bigView)
            .setCustomHeadsUpContentView(smallView)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Создаем канал для уведомлений
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance on the channel, together with PRIORITY_HIGH on the builder, requests
            // heads-up display on both old and new API levels. Creating a channel that already
            // exists with the same id is allowed, so this can run on every push.
            val mChannel = NotificationChannel(
                CHANNEL_NAME, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.description = CHANNEL_DESCRIPTION
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            mChannel.lightColor = Color.BLUE
            notificationManager.createNotificationChannel(mChannel)
        }

        notification = builder.build()
        notificationManager.notify(NOTIFICATION_ID_prefix + character.id, notification)
    }

    /**
     * Opens MainActivity with a custom action and the character id as an extra. CLEAR_TOP brings
     * an existing MainActivity forward instead of stacking another one. FLAG_IMMUTABLE satisfies
     * the mutability flag that newer Android versions require.
     */
    private fun getActionIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            action = "ACTION_FROM_PUSH_TO_CHAT"
            putExtra("KEY_NOTIFICATION_TO_CHAT_ID", character.id)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        return PendingIntent.getActivity(
            context,
            REQUEST_CODE_PENDING_CHAT + character.id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Fallback texts used when no generated reply is available; one of these 21 resources is
     * picked at random.
     */
    private val pushDescriptionForGirlList = listOf(
        R.string.message_notification_1,
        R.string.message_notification_2,
        R.string.message_notification_3,
        R.string.message_notification_4,
        R.string.message_notification_5,
        R.string.message_notification_6,
        R.string.message_notification_7,
        R.string.message_notification_8,
        R.string.message_notification_9,
        R.string.message_notification_10,
        R.string.message_notification_11,
        R.string.message_notification_12,
        R.string.message_notification_13,
        R.string.message_notification_14,
        R.string.message_notification_15,
        R.string.message_notification_16,
        R.string.message_notification_17,
        R.string.message_notification_18,
        R.string.message_notification_19,
        R.string.message_notification_20,
        R.string.message_notification_21,
    )

    private fun getPushDescriptionForGirl(): Int {
        return pushDescriptionForGirlList.random()
    }

    /**
     * Expanded layout showing the character name as the title, the description, and the image. Its
     * button uses the same chat intent as tapping the notification.
     */
    private fun getViews(): RemoteViews {
        val view = RemoteViews(context.packageName, R.layout.notification_big)
        view.setTextViewText(
            R.id.title_notif,
            character.name
        )
        view.setTextViewText(
            R.id.description_notif,
            description
        )
        view.setOnClickPendingIntent(
            R.id.notificationActivityGoAsk,
            getActionIntent()
        )
        view.setImageViewBitmap(R.id.notificationImageGirlPreview, bitmap)
        return view
    }

    private fun getViewsLittle(): RemoteViews {
        val view = RemoteViews(context.packageName, R.layout.notification_little)
        // The name is lowercased in the root locale and then passed to
        // BillingUtils.uppercaseFirstChar.
        val displayName =
            BillingUtils.uppercaseFirstChar(character.name.lowercase(Locale.ROOT))
        // Renders the display name in bold, followed by a colon and the description.
        val htmlText = Html.fromHtml("<b>$displayName</b>: $description")
        view.setTextViewText(
            R.id.notificationDescriptionText31,
            htmlText
        )
        view.setOnClickPendingIntent(
            R.id.notificationBtnLayoutChat,
            getActionIntent()
        )
        view.setImageViewBitmap(R.id.notificationImage31, bitmap)
        return view
    }

    /**
     * Fallback path: the random canned text is shown first and then saved, just like a generated
     * reply.
     */
    private suspend fun onErrorMessage() {
        val content = context.getString(getPushDescriptionForGirl())
        buildNotification(content)
        saveMessage(content)
    }

    fun cancel() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID_prefix + character.id)
    }

    /**
     * Uses the same offset as buildNotification, so it can clear any character's notification by
     * id, not only this instance's.
     */
    fun cancel(girlId: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID_prefix + girlId)
    }

    /**
     * Returns immediately. The work runs in a new scope on the Default dispatcher, and the caller
     * gets no handle to await or cancel it.
     */
    fun showPush() {
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val messages = this@NotificationWindow.chatDao.getRecord(character.id.toLong())

            // Blank messages and messages flagged skipItForRequest are excluded from the request
            // context.
            val filtered = messages.filter {
                !it.message.isBlank() && !it.skipItForRequest
            }

            // Keeps only the latest six. For example, 10 filtered messages leave the 5th through
            // the 10th.
            val trimmed = if (filtered.size > 6) {
                filtered.takeLast(6)
            } else {
                filtered
            }

            val listMessages = trimmed
                .map { it.toDto().let { dto -> ChatMessageDto(dto.role, dto.content) } }
                .toMutableList()

            val prompt = MessageUtils.preparePromptForPushRequest(character)

            // The push prompt goes last with the user role, so the reply answers it with the
            // trimmed history as context.
            listMessages.add(
                ChatMessageDto(
                    role = "user",
                    content = prompt
                )
            )

            // Any exception from the call, such as a network failure, switches to the canned
            // fallback and ends the coroutine.
            val response = try {
                apiService.sendSingleMessage(
                    apiKey = RemoteConfigHelper.getOpenAiKey(),
                    message = AiRequestBodyDto(message = listMessages)
                )
            } catch (e: Exception) {
                this@NotificationWindow.onErrorMessage()
                return@launch
            }

            // Any non-2xx response also falls back to a canned text.
            if (!response.isSuccessful) {
                ListenableWorker.Result.failure()
                this@NotificationWindow.onErrorMessage()
                return@launch
            }

            // If the body, choices, first choice or content is missing, the empty string is shown
            // and saved.
            val mainText =
                response.body()?.choices?.firstOrNull()?.message?.content ?: ""

            buildNotification(mainText)
            saveMessage(mainText)
        }
    }
}
