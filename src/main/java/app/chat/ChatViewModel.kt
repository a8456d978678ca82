/*
 * Runs a chat with one character. It keeps the in-memory list `messages` and publishes it through
 * messagesFlow as ChatState values: typing while work is pending, online when shown, offline once
 * free messages run out. Text typed by the user goes through the free-message counter and
 * moderation, then is saved. A trimmed history with a system prompt is then streamed from
 * chatUseCase.sendToServer, and receiveReply fills the last list entry until the reply is final or
 * fails. Picture messages take URLs from ImageAccessRegistry and mark them as sent. character must
 * be set, through startChat or currentGirl, before any method that reads it.
 */
package app.chat

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.ModerationResponseData
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import datasource.GirlImageStorage
import chat.TypingState
import chat.OnlineState
import chat.OnlineState as NormalState
import chat.OfflineState as LimitReachedState
import chat.TypingState as DownloadingState
import app.domain.ImageAccessRegistry
import app.events.ValueEvent
import app.usecases.CaltaLiaUseCase
import app.usecases.ChatUseCase
import app.usecases.FreeMessageUseCase
import app.usecases.InAppNotificationUseCase
import app.usecases.RatingUseCase
import app.zenvato.loader.PromptBuilder
import appcontext.AppContextProvider
import com.lordetix.zenvato.domain.repositories.UserRepository
import com.lordetix.zenvato.presentation.utils.MessageUtils
import domain.ReplyFailed
import domain.ReplyReceived
import e3.TextEvent
import state.ChatResponseState

/**
 * Every dependency comes in through the constructor; the repositories the screen needs are
 * re-exposed further down.
 */
class ChatViewModel(
    private val freeMessageUseCase: FreeMessageUseCase,
    val chatUseCase: ChatUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val ratingUseCase: RatingUseCase,
    private val inAppNotificationUseCase: InAppNotificationUseCase,
    private val girlCreateDao: GirlCreateDao,
    private val imagesRepository: ImageAccessRegistry,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * lateinit, so reading it before startChat or the currentGirl setter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var character: NewGirlEntity
    /**
     * Set to true after a picture message is added, and reset to false at the start of each
     * sendMessage call.
     */
    private var imageMessageSent = false
    private var apiMessageSent = false
    /**
     * NormalState, DownloadingState and LimitReachedState are import aliases of OnlineState,
     * TypingState and OfflineState, so the screen sees those three types.
     */
    private val messagesFlow = MutableStateFlow<ChatState>(InitialState.INSTANCE)
    /**
     * The code that streams a reply writes into messages.last(), so the empty reply placeholder
     * must stay the last entry while a reply is streaming in.
     */
    var messages = mutableListOf<MessageEntity>()
    val messagesState =
        messagesFlow.asStateFlow()

    /**
     * True only when the count returned for this character is above 5: a count of 6 gives true and
     * 5 gives false.
     */
    suspend fun isFreeLimitExceeded(): Boolean {
        val used = freeMessageUseCase.getRemainingMessages(character.id.toLong())
        return used > 5
    }

    /**
     * With no stored history, the start prompt is sent as a user message. Otherwise the history is
     * shown, and the prompt is sent as a character message only when isSendFirstMessage is true.
     * The else branch reads character.avatarUrl, so character must already be set.
     */
    suspend fun sendStartPrompt(
        girlEntity: NewGirlEntity, isSendFirstMessage: Boolean,
        onSentItem: (List<MessageEntity>) -> Unit
    ) {
        val messagesHistory = chatUseCase.getHistory(girlEntity.id.toLong())
        val user = userRepository.getUser()
        val startPrompt = PromptBuilder.buildStartPrompt(user, girlEntity)
        if (messagesHistory.isEmpty()) {
            sendMessages(
                listOf(
                    MessageEntity(message = startPrompt, sentByUser = true, skipItForRequest = false),
                ), onSentItem
            )
        } else {
            // Stored character messages are given the character's current avatar; user messages
            // are left as stored.
            messages = messagesHistory.map {
                if (it.sentByUser.not()) it.copy(characterAvatar = girlEntity.avatarUrl) else it
            }.toMutableList()
            messagesFlow.value = NormalState(messages)
            if (isSendFirstMessage) {
                sendMessages(
                    listOf(
                        MessageEntity(
                            message = startPrompt,
                            sentByUser = false,
                            characterAvatar = character.avatarUrl,
                            skipItForRequest = false,
                        )
                    ), onSentItem
                )
            }
        }
    }

    /**
     * Generated characters never get picture messages. The first picture is the base URL plus
     * "1.webp"; later ones are the next beach or hot URL, depending on beachGallery. When no URL
     * comes back, the method returns and the flow stays in DownloadingState.
     */
    suspend fun sendImageMessage(isFirst: Boolean) {
        if (character.isGenerated) {
            return
        }
        messagesFlow.value = DownloadingState(messages)
        val imageName = character.id
        val nextImage = if (isFirst) {
            imagesRepository.getGirlBaseUrl(imageName) + "1.webp"
        } else {
            if (character.beachGallery) imagesRepository.getNextBeachImageUrl(imageName) else imagesRepository.getNextHotImageUrl(imageName)
        }

        if (nextImage.isNullOrEmpty()) {
            return
        }

        // movementImage is -1 for the first picture and a random value from 1 to 3 for later ones.
        val messageWithImage = MessageEntity(
            message = "",
            sentByUser = false,
            characterAvatar = character.avatarUrl,
            visibleImage = true,
            imageUrl = nextImage,
            movementImage = if (isFirst) -1 else (1..3).random(),
            isIncludeImage = true,
            imageStatus = 1,
            skipItForRequest = false,
        )
        messageWithImage.let {
            // The count is read from stored history before this message is saved, so it counts
            // only earlier picture messages: with two stored, it is 2.
            if (!isFirst) {
                it.countMessageWithImage = countImageMessages()
            }
            chatUseCase.saveMessage(
                character.id.toLong(), messageWithImage
            )
            messages.add(it)
            messagesFlow.value = NormalState(messages)

            // The URL is marked sent only after the message has been saved and published.
            imagesRepository.markImageSent(character.id, nextImage)
            imageMessageSent = true
        }
    }


    /**
     * Loads the whole stored history on each call and counts the entries that carry a picture.
     */
    private suspend fun countImageMessages(): Int {
        return chatUseCase.getHistory(character.id.toLong()).count { it.isIncludeImage }
    }

    /**
     * Removes the last entry, normally the empty reply placeholder, and puts a random error text
     * in its place, which is also saved. messages.last() throws NoSuchElementException when the
     * list is empty.
     */
    suspend fun sendApiErrorMessage(context: Context) {
        messages.remove(messages.last())
        val errorText = MessageUtils.getRandomErrorMessage(context)
        val errorMessage = MessageEntity(
            message = errorText,
            sentByUser = false,
            characterAvatar = character.avatarUrl,
            skipItForRequest = false
        )
        messages.add(errorMessage)
        messages.last().let {
            chatUseCase.saveMessage(
                character.id.toLong(), it
            )
        }
        messagesFlow.value = NormalState(messages)
    }

    private

    suspend fun getDefaultPaywall(): CaltaliaPaywall? {
        // A paywall from caltaLiaUseCase wins. Otherwise the Caltalia paywall marked default is used,
        // then the first one, or null if there are none.
        if (caltaLiaUseCase.getCaltaLia() != null) {
            return caltaLiaUseCase.getCaltaLia()
        }
        val paywalls = Caltalia.paywalls()
        return paywalls.firstOrNull { it.default } ?: paywalls.firstOrNull()
    }

    /**
     * Builds the request history. Messages that moderate flags (checked after "%end" is stripped)
     * and picture messages are dropped. Character messages with skipItForRequest are dropped too,
     * while user messages are kept even when that flag is set. The last 6 remain, with the system
     * prompt put first: 9 eligible messages give 6 plus the prompt, 7 in all.
     */
    private suspend fun getPreparedHistory(): List<MessageEntity> {
        val list = mutableListOf<MessageEntity>()
        list.addAll(messages.filter {
            !chatUseCase.moderate(it.message.replace("%end", "")) && !it.isIncludeImage
        }.filter {
            if (!it.sentByUser) {
                !it.skipItForRequest
            } else {
                true
            }
        }.let { messages ->
            if (messages.size > 6) {
                messages.takeLast(6).toMutableList()
            } else {
                messages
            }
        })

        // The system prompt exists only in the returned list; it is never added to messages or
        // saved.
        val firstMessage = MessageEntity(
            message = PromptBuilder.buildSystemPrompt(
                character, userRepository.getUser()
            ), sentByUser = true, skipItForRequest = true
        )
        list.add(0, firstMessage)
        return list.toList()
    }

    /**
     * False when caltaLiaUseCase has no paywall.
     */
    suspend fun isPaywallFullyLoaded(): Boolean {
        return caltaLiaUseCase.getCaltaLia()?.isFullyLoaded() ?: false
    }

    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isHudEnabled()
    }

    /**
     * Only the remote config value 2 shows the notification, launched in viewModelScope; any other
     * value does nothing.
     */
    fun showInAppNotification(mainActivity: MainActivity) {
        when (RemoteConfigHelper.getShowInAppNotification()) {
            2L -> {
                viewModelScope.launch {
                    inAppNotificationUseCase.showNotification(mainActivity, character.id)
                }
            }
            else -> {}
        }
    }

    /**
     * Sends the first picture once per character. The shared-preferences key carries the character
     * id.
     */
    suspend fun sendFirstImageMessage(onSentItem: (List<MessageEntity>) -> Unit) {
        if (character.isGenerated) {
            return
        }

        val id = character.id
        if (AppContextProvider.appContext().getSharedPreferences("global_prefs", Context.MODE_PRIVATE)
                .getBoolean("isFirstImageMessageSent_$id", false)
        ) {
            return
        }

        val sentId = character.id
        // The flag is written before a picture is picked or saved, so if a later step throws, no
        // retry happens for this character.
        AppContextProvider.appContext().getSharedPreferences("global_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("isFirstImageMessageSent_$sentId", true).apply()
        // Called before the picture is added, so the callback gets the list without it.
        onSentItem(messages)
        messagesFlow.value = DownloadingState(messages)
        val imageName = character.id
        // First numbered image not shown yet, otherwise the default one
        val firstImageName = (1..12).firstNotNullOfOrNull { index ->
            val fullName = imagesRepository.getGirlBaseUrl(imageName) + index + ".webp"
            // The first of pictures 1 to 12 not yet opened is used. If 1 and 2 are opened, 3 is
            // picked; if all twelve are opened, it falls back to 1.
            if (!imagesRepository.isImageOpened(fullName)) {
                fullName
            } else {
                null
            }
        } ?: (imagesRepository.getGirlBaseUrl(imageName) + "1.webp")

        val messageWithImage = MessageEntity(
            message = "",
            sentByUser = false,
            characterAvatar = character.avatarUrl,
            visibleImage = true,
            imageUrl = firstImageName,
            movementImage = (1..3).random(),
            isIncludeImage = true,
            imageStatus = 1,
            skipItForRequest = false,
            imageIsFirst = true
        )

        chatUseCase.saveMessage(
            character.id.toLong(), messageWithImage
        )
        messages.add(messageWithImage)

        messagesFlow.value = NormalState(messages)
        imagesRepository.markImageSent(character.id, firstImageName)
        imageMessageSent = true
    }

    /**
     * The parameter shadows the field, which is why the list of shown messages is reached through
     * this.messages. The first picture goes out first unless generation is disabled. The reply is
     * streamed in a launched coroutine, so this returns before the reply arrives.
     */
    suspend fun sendMessages(
        messages: List<MessageEntity>,
        onSentItem: (List<MessageEntity>) -> Unit
    ) {
        messagesFlow.value = DownloadingState(this.messages)
        if (!RemoteConfigHelper.isGenerationDisabled()) {
            sendFirstImageMessage(onSentItem)
        }
        viewModelScope.launch {
            // The greeting comes in as a new message of the character.
            this@ChatViewModel.messages.add(MessageEntity(message = "", sentByUser = false, characterAvatar = character.avatarUrl))
            // transformWhile emits the state that ends the stream too, so collect also runs for
            // the final or failed reply.
            chatUseCase.sendToServer(messages).transformWhile { val more = receiveReply(it); emit(it); more }.collect {
                onSentItem(this@ChatViewModel.messages)
            }
        }
    }

    /**
     * When the count is 0 or less, the text and a final placeholder are added to a copy of the
     * list, which is published as LimitReachedState. Nothing is saved or sent in that case.
     * Otherwise one free message is used up. The text is blocked only when moderate flags it and
     * the character is not generated.
     */
    suspend fun sendMessage(
        text: String,
        onBlocked: () -> Unit,
        onFinished: () -> Unit,
        onSentItem: (List<MessageEntity>) -> Unit,
        apiRequestApiStart: (List<MessageEntity>) -> Unit
    ) {
        Log.d("tag_stop_words", "sendMessage...")
        this.imageMessageSent = false
        val usedCount = freeMessageUseCase.getRemainingMessages(character.id.toLong())
        if (usedCount <= 0) {
            val newList = messages.toMutableList().apply {
                add(
                    MessageEntity(message = text, sentByUser = true, skipItForRequest = true)
                )
                add(
                    MessageEntity(
                        message = "",
                        sentByUser = false,
                        characterAvatar = character.avatarUrl,
                        isFinalMessage = true,
                        skipItForRequest = false
                    )
                )
            }
            // messages becomes a new list here, so earlier references to the old list no longer
            // follow changes.
            messages = newList.toMutableList()
            messagesFlow.value = LimitReachedState(newList)
            return
        }
        freeMessageUseCase.useFreeMessage(character.id.toLong())
        val isModerated = chatUseCase.moderate(text) && !character.isGenerated

        if (isModerated) {
            // The blocked text is added but never saved or sent, and both callbacks run on the IO
            // dispatcher.
            viewModelScope.launch(Dispatchers.IO) {
                messages.add(MessageEntity(message = text, sentByUser = true, skipItForRequest = true))
                onSentItem(messages)
                onBlocked()
            }
        } else {
            sendMessageToApi(
                text,
                onFinished,
                onSentItem,
                apiRequestApiStart
            )
        }
    }

    /**
     * The order matters. The user message is added before getPreparedHistory, so the new text is
     * the last history item. It is saved, then moderateText sets the placeholder's flags, and the
     * placeholder is added last so that receiveReply fills it.
     */
    private suspend fun sendMessageToApi(
        text: String,
        onFinished: () -> Unit,
        onSentItem: (List<MessageEntity>) -> Unit,
        apiRequestApiStart: (List<MessageEntity>) -> Unit
    ) {
        Log.d("tag_send_message", "sendMessageToApi")
        this.apiMessageSent = true
        val model = MessageEntity(message = text, sentByUser = true, skipItForRequest = true)
        messages.add(model)
        onSentItem(messages)

        messagesFlow.value = DownloadingState(messages)

        val localHistory: List<MessageEntity> = getPreparedHistory()
        apiRequestApiStart(localHistory)

        chatUseCase.saveMessage(
            character.id.toLong(), model
        )

        val moderation: ModerationResponseData = chatUseCase.moderateText(text)
        // isIncludeImage takes the stopWords result. Since getPreparedHistory leaves out picture
        // messages, this reply is not sent in later requests.
        messages.add(
            MessageEntity(
                message = "",
                sentByUser = false,
                characterAvatar = character.avatarUrl,
                isIncludeImage = moderation.stopWords,
                harassment = moderation.harassment,
                skipItForRequest = false
            )
        )
        onSentItem(messages)

        val responseFlow = chatUseCase.sendToServer(localHistory)
        val bundle = Bundle().apply { putInt("item", 1) }
        Analytics.getInstance().logEvent(bundle, "chat_messages")
        // If the flow throws, the placeholder becomes an error message and nothing is collected,
        // so onFinished is not called.
        responseFlow.catch {
            sendApiErrorMessage(AppContextProvider.appContext())
        }.transformWhile { val more = receiveReply(it); emit(it); more }.collect {
            // Runs for every emitted state, streamed parts included, so both callbacks fire once
            // per part.
            onSentItem(messages)
            onFinished()
        }
    }

    /** Writes a reply into the last message as it streams in and stores the finished one; false once it is finished. */
    private suspend fun receiveReply(state: ChatResponseState): Boolean {
        // ValueEvent overwrites the last message's text and keeps the stream going. TextEvent and
        // ReplyReceived set the final text, then save and publish it. ReplyFailed swaps in an
        // error message. Any other state returns true and the stream goes on.
        when (state) {
            is ValueEvent -> messages.last().message = state.text
            is TextEvent, is ReplyReceived -> {
                messages.last().message = if (state is TextEvent) state.text else (state as ReplyReceived).text
                // Replies for which hasChat is true get skipItForRequest, so getPreparedHistory
                // leaves them out of later requests.
                messages.last().skipItForRequest = chatUseCase.chatRepository.hasChat(messages.last().message)
                chatUseCase.saveMessage(character.id.toLong(), messages.last())
                messagesFlow.value = NormalState(messages)
                return false
            }
            ReplyFailed -> {
                sendApiErrorMessage(AppContextProvider.appContext())
                return false
            }
        }
        return true
    }

    /**
     * With remote config value 2, only the dialog is shown. Otherwise an empty placeholder is
     * added and the list stays in DownloadingState. The history with the level-up prompt goes to
     * onSentItem; this method sends nothing through chatUseCase.
     */
    suspend fun sendLevelUpMessage(onSentItem: (List<MessageEntity>) -> Unit, showDialog: () -> Unit) {
        when (RemoteConfigHelper.getSendTextMessageAfterLevel()) {
            2L -> {
                viewModelScope.launch {
                    showDialog()
                }
            }
            else -> {
                messagesFlow.value = DownloadingState(messages)
                val localHistory =
                    getPreparedHistory().toMutableList()
                val startPrompt = PromptBuilder.buildLevelUpPrompt(
                    userRepository.getUser(), character
                )
                localHistory.add(
                    MessageEntity(message = startPrompt, sentByUser = true, skipItForRequest = false)
                )

                val inactiveMessage = MessageEntity(
                    message = "",
                    sentByUser = false,
                    characterAvatar = character.avatarUrl,
                    skipItForRequest = false
                )
                messages.add(inactiveMessage)
                messagesFlow.value = DownloadingState(messages)

                viewModelScope.launch {
                    onSentItem(localHistory)
                    showDialog()
                }
            }
        }
    }

    // What the chat screen (ChatFragment) reads and calls.

    var currentGirl: NewGirlEntity
        get() = character
        set(value) {
            // Sets the same field as startChat; no messages are loaded or published here.
            character = value
        }

    /** The state the chat screen renders; the screen itself may set NewGirlState or SubscriptionActivatedState. */
    val chatState: MutableStateFlow<ChatState> get() = messagesFlow

    /** The subscription as last checked; the screen hides its premium buttons when it changes. */
    val subscriptionState = MutableStateFlow(false)

    /**
     * Exposes the constructor DAO to the screen as it is.
     */
    val girlDao: GirlCreateDao get() = girlCreateDao
    val notificationRepository get() = inAppNotificationUseCase.inAppNotificationRepository
    val ratingRepository get() = ratingUseCase.ratingRepository
    /**
     * Created on first access with MyApp.instance.
     */
    val imageStorage by lazy { GirlImageStorage(MyApp.instance) }
    /**
     * Becomes true after sendReview.
     */
    var isRatingDialogShown = false
    /** Set when the paywall was asked for before it had loaded. */
    var showBilling = false

    /**
     * toList copies the list, so later changes to messages do not alter the state already
     * published.
     */
    private fun showMessages(list: List<MessageEntity>) {
        messagesFlow.value = OnlineState(list.toList())
    }

    /**
     * character is set before sendStartPrompt, which reads it. onProcessing(false) runs in finally
     * even if that call throws, and runs before any streamed reply has arrived.
     */
    suspend fun startChat(girl: NewGirlEntity, isFirstOpen: Boolean, onProcessing: (Boolean) -> Unit) {
        character = girl
        onProcessing(true)
        try {
            sendStartPrompt(girl, isFirstOpen) { showMessages(it) }
        } finally {
            onProcessing(false)
        }
    }

    suspend fun reloadChat(girl: NewGirlEntity, onProcessing: (Boolean) -> Unit) {
        // The subscription is checked again before reloading. isFirstOpen is false, so an existing
        // history gets no new first message.
        subscriptionState.value = isUserHaveSubscription()
        startChat(girl, false, onProcessing)
    }

    suspend fun clearChatHistory() {
        val id = character.id.toLong()
        // Deletes the stored messages one at a time; the in-memory list and the flow stay as they
        // are.
        chatUseCase.chatRepository.getChatMessages(id).forEach { chatUseCase.chatRepository.deleteMessage(id, it) }
    }

    /** Shows the stored history again; the context is the one the error texts are read with. */
    fun refreshMessages(context: Context) {
        viewModelScope.launch {
            // Replaces the in-memory list with the stored messages; avatars are not refreshed here
            // the way sendStartPrompt refreshes them.
            messages = chatUseCase.chatRepository.getChatMessages(character.id.toLong()).toMutableList()
            showMessages(messages)
        }
    }

    /** Sends the typed text: the list shows typing until the reply is in. */
    fun sendMessage(text: String) {
        // Each update publishes a TypingState copy, and blocking or finishing switches back to
        // OnlineState. The history callback does nothing.
        viewModelScope.launch {
            sendMessage(
                text,
                onBlocked = { showMessages(messages) },
                onFinished = { showMessages(messages) },
                onSentItem = { messagesFlow.value = TypingState(it.toList()) },
                apiRequestApiStart = {}
            )
        }
    }

    /** Asks again for the reply to the user's last message, in place of the given one. */
    fun regenerateMessage(message: MessageEntity) {
        // Returns without changes when no user message exists. The question and the given reply
        // leave memory at once, but the store deletes run in a launched coroutine. Resending adds
        // the question again and uses up one more free message.
        val question = messages.lastOrNull { it.sentByUser } ?: return
        messages.remove(message)
        messages.remove(question)
        viewModelScope.launch {
            val id = character.id.toLong()
            chatUseCase.chatRepository.deleteMessage(id, message)
            chatUseCase.chatRepository.deleteMessage(id, question)
        }
        sendMessage(question.message)
    }

    /**
     * Logs the same bundle ("item" set to 1) as the one sent with chat_messages.
     */
    fun likeMessage(message: MessageEntity) = logMessageEvent("chat_message_like")

    fun dislikeMessage(message: MessageEntity) = logMessageEvent("chat_message_dislike")

    private fun logMessageEvent(event: String) {
        Analytics.getInstance().logEvent(Bundle().apply { putInt("item", 1) }, event)
    }

    /** An unlocked picture is shown again, now opened. */
    fun unlockImage(message: MessageEntity) = showMessages(messages)

    /**
     * Delegates to sendLevelUpMessage unchanged.
     */
    suspend fun handleLevelUp(onSentItem: (List<MessageEntity>) -> Unit, showDialog: () -> Unit) =
        sendLevelUpMessage(onSentItem, showDialog)

    /** A low rating goes to the reviews store; the dialog is then not offered again. */
    fun sendReview(rating: Float) {
        // The rating is sent as its string form: 2.5f becomes "2.5". Any value is sent, whatever
        // its size.
        ratingRepository.sendReview(rating.toString())
        isRatingDialogShown = true
    }

    /** Leaving the chat: the in-app notification may then be shown over the other screens. */
    fun detach(activity: MainActivity) = showInAppNotification(activity)
}
