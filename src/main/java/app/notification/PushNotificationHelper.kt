/*
 * Generates one AI-written chat message for a single girl, shows it as a custom notification, then
 * records it locally. launchPushJob runs the whole path on an IO coroutine: it reads recent chat
 * history, builds a prompt, sends one request, turns the first reply into RemoteViews, posts the
 * notification, saves the reply and bumps the girl's unread count. The reply is kept in
 * lastMessage, which createCollapsedView reads. That view must therefore be built after the reply
 * arrives. Both views share the PendingIntent from createChatPendingIntent.
 */
package app.notification

import android.annotation.SuppressLint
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
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.zenvato.loader.PromptBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.ChatLimitHelper
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.ChatHistoryItemDbo
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.database.toDto
import com.lordetix.zenvato.data.network.ApiServiceBackground
import com.lordetix.zenvato.data.network.models.inapp.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.inapp.AiResponseDto
import com.lordetix.zenvato.data.network.models.inapp.ChatMessageDto
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import retrofit2.Response
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class PushNotificationHelper(
    private val context: Context,
    notificationType: StandardNotification,
    latestGirl: NewGirlEntity,
    bitmap: Bitmap,
    apiServiceBackground: ApiServiceBackground,
    girlDao: GirlCreateDao,
    chatDao: ChatHistoryDao,
    private val user: User

) {
    private val girl = latestGirl
    private val avatar = bitmap
    private val apiService = apiServiceBackground
    private val girlCreateDao = girlDao
    private val chatHistoryDao = chatDao

    /**
     * This default greeting is overwritten by launchPushJob. createCollapsedView shows it only if
     * called before a reply arrives.
     */
    private var lastMessage : String = "Hello, my sweetie! How are you doing? \uD83D\uDE0A"

    /**
     * Assigned only inside launchPushJob; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notification: Notification

    fun createChatPendingIntent(): PendingIntent {
        val goAskIntent = Intent(context, MainActivity::class.java).apply {
            action = "ACTION_FROM_PUSH_TO_CHAT"
            // MainActivity receives the girl id through this extra, together with the custom
            // action.
            putExtra("KEY_NOTIFICATION_TO_CHAT_ID", girl.id)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }


        // The request code girl.id + 7643256 gives each girl her own PendingIntent (id 5 →
        // 7643261). FLAG_UPDATE_CURRENT swaps in the latest extras for an existing one.
        return PendingIntent.getActivity(
            context,
            girl.id + 7643256,
            goAskIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @SuppressLint("PrivateResource")
    fun createCollapsedView(): RemoteViews {
        val customView = RemoteViews(context.packageName, R.layout.notification_little)

        // The name is lowercased before BillingUtils.uppercaseFirstChar, so the input is
        // normalised whatever its original case.
        val nameFormatted = BillingUtils.uppercaseFirstChar(girl.name.lowercase())

        // Html.fromHtml renders the name in bold, followed by a colon and the current lastMessage.
        customView.setTextViewText(
            R.id.notificationDescriptionText31,
            Html.fromHtml("<b>${nameFormatted}</b>: $lastMessage")
        )
        customView.setOnClickPendingIntent(
            R.id.notificationBtnLayoutChat,
            createChatPendingIntent()
        )

        customView.setImageViewBitmap(
            R.id.notificationImage31,
            avatar
        )
        return customView
    }


    @SuppressLint("CheckResult")
    fun launchPushJob() {
        // The scope is created on the spot and is not tied to any lifecycle. Every failure below
        // simply ends the job with nothing posted or saved.
        CoroutineScope(Dispatchers.IO).launch {

            // Blank and skip-flagged items are dropped and at most the first six kept (ten
            // eligible → first six in DAO order). The list is mutable so the prompt can be
            // appended last.
            val chatHistory = chatHistoryDao.getRecord(girl.id.toLong())
                .filter { !it.message.isBlank() && !it.skipItForRequest }
                .let { if (it.size > 6) it.take(6) else it }
                .map { it.toDto() }.toMutableList()

            // Each step appends its part of the prompt to the text built so far
            val prompt = PromptBuilder.appendFlirtyPrompt(
                PromptBuilder.appendHobbiesPrompt(
                    PromptBuilder.appendOccupationPrompt(
                        PromptBuilder.buildBasePrompt(PromptBuilder.appendSexPrompt("", user), user) +
                            PromptBuilder.appendNamePrompt(user),
                        girl
                    ),
                    girl
                ),
                girl
            ).let {

                // A blank Remote Config value falls back to configDefaults. So does
                // IllegalStateException from FirebaseRemoteConfig, for example when Firebase is
                // not initialised.
                val extraPrompt = try {
                    FirebaseRemoteConfig.getInstance()
                        .getString("PROMPT_FOR_PUSH_NOTIFICATION")
                        .takeIf { it.isNotBlank() } ?:
                    RemoteConfigHelper.configDefaults["PROMPT_FOR_PUSH_NOTIFICATION"] as String

                } catch (e: IllegalStateException) {
                    RemoteConfigHelper.configDefaults["PROMPT_FOR_PUSH_NOTIFICATION"] as String
                }

                // The extra text goes after the flirty part, before fillPromptTemplate and
                // cleanPrompt run on the whole string.
                it + extraPrompt
            }
                .let { PromptBuilder.fillPromptTemplate(it, user = user, newGirl = girl) }
                .let { PromptBuilder.cleanPrompt(it) }
            // The prompt goes after the history as the final user message, so the reply answers
            // it.
            chatHistory.add(ChatMessageDto(role = "user", content = prompt))


            val response: Response<AiResponseDto>

            // Any exception from the request ends the job silently.
            try {
                response = apiService.sendSingleMessage(
                    ChatLimitHelper.getNextUrl(),
                    AiRequestBodyDto(message = chatHistory)
                )
            } catch (e: Exception) {
                return@launch
            }

            // A non-2xx response is dropped the same way as a thrown exception.
            if (!response.isSuccessful) {
                return@launch
            }

            val responseBody = response.body()

            // A missing body, choice or content gives "". The notification is then still posted
            // with empty text, and an empty message is saved.
            val taskResult: String = responseBody?.choices?.firstOrNull()?.message?.content ?: ""

            // This must be set before the views below are built, because createCollapsedView reads
            // it.
            lastMessage = taskResult


            val contentView = RemoteViews(context.packageName, R.layout.notification_big)
            // The big layout shows the raw name; only the collapsed view formats it.
            contentView.setTextViewText(R.id.title_notif, girl.name)
            contentView.setTextViewText(R.id.description_notif, lastMessage)
            contentView.setOnClickPendingIntent(
                R.id.notificationActivityGoAsk,
                createChatPendingIntent()
            )
            contentView.setImageViewBitmap(
                R.id.notificationImageGirlPreview,
                avatar
            )


            // The channel id here must match the channel created below, or the notification is not
            // shown on Android 8 and later.
            val builder = NotificationCompat.Builder(context, "notification_channel1").apply {
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setSmallIcon(R.drawable.ic_for_notification)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setContentIntent(createChatPendingIntent())
                setDefaults(Notification.DEFAULT_ALL)
                setAutoCancel(true)
                setGroup("notification_group1")
                // From Android 12 (S) the collapsed and heads-up views use the small layout. Older
                // versions use the big layout in all three slots.
                setCustomContentView(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) createCollapsedView() else contentView)
                setCustomBigContentView(contentView)
                setCustomHeadsUpContentView(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) createCollapsedView() else contentView)
            }


            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created on every run. Creating it again with the same id keeps the
            // existing channel, but it must exist before notify.
            val channel = NotificationChannel("notification_channel1", "notification_channel1", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Notification1"
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.lightColor = Color.BLUE
            notificationManager.createNotificationChannel(channel)


            notification = builder.build()
            Log.i("tag_push", "notify")




            // The id girl.id + 49329381 is fixed per girl (id 3 → 49329384), so a new push
            // replaces that girl's previous one.
            notificationManager.notify(girl.id + 49329381, notification)

            val recordMessage = taskResult

            // Stores the reply under the girl's id with the current time in milliseconds; the
            // remaining positional values are fixed.
            val messageDb = ChatHistoryItemDbo(
                girl.id.toLong(),
                Date().time,
                recordMessage,
                false,
                false,
                "",
                1,
                false,
                1,
                false,
                0,
                false,
            )

            chatHistoryDao.addMessageToHistory(messageDb)

            // Re-reads the stored girl so the increment starts from the saved count rather than
            // the snapshot passed in.
            val dbRecord = girlCreateDao.getGirlById(girl.id)
                .also {
                    it.unreadMessageCount++
                }
            girlCreateDao.updateGirl(dbRecord)


        }
    }

}
