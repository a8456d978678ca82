/*
 * Runs one character chat: a single in-memory message list is loaded from stored history, grows
 * with user input and streamed replies, and is published to the screen through the state flow as
 * Initial, Downloading, Normal, ReachLimit or Error. setFirstMessage has to run first, because it
 * assigns the lateinit character that most other methods read. Each send spends one free message
 * for that character, and when none are left a paywall entry is added instead of making a request.
 * A message either goes to the chat API as a trimmed, prompt-prefixed context whose streamed
 * chunks overwrite the last list entry, or, when the use case and remote config call for a photo,
 * gets a delayed image reply. Finished messages are written to chat history, and the onProcessing
 * callbacks receive the list after each change.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.repositories.ChatRepository
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.ChatUseCase
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase
import com.lordetix.zenvato.domain.usecases.RatingUseCase
import com.lordetix.zenvato.presentation.utils.MessageUtils
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.takeWhile

class ChatViewModel @Inject constructor(
    private val freeMessageUseCase: FreeMessageUseCase,
    private val chatUseCase: ChatUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val ratingUseCase: RatingUseCase,
    private val application: Application,
    private val girlCreateDao: GirlCreateDao,
) : ViewModel() {

    /**
     * The current chat partner, assigned only in setFirstMessage. Reading it earlier throws
     * UninitializedPropertyAccessException, which backAfterSubscription and isTheSameChat avoid by
     * checking isInitialized.
     */
    lateinit var character: NewGirlEntity
    /**
     * True while a streamed API reply is still wanted. It is set before sending and cleared on
     * Success or Error, so takeWhile ends the collection at the next emission.
     */
    private var isGoingApiResponse = false

    /**
     * Set to true after an image reply is added and reset to false at the start of every
     * sendMessage. The JvmName keeps the Java getter named getIsPhotoMessage.
     */
    @get:JvmName("getIsPhotoMessage")
    var isPhotoMessage = false
        private set

    private val _state: MutableStateFlow<ChatScreenState> = MutableStateFlow(Initial)
    val state: StateFlow<ChatScreenState> = _state.asStateFlow()

    /**
     * The list of shown messages. loadHistory reassigns it, and so does sendMessage at the limit;
     * otherwise it is changed in place, and its last entry is the slot that streamed reply text is
     * written into.
     */
    private var listOfMessagesForUser = mutableListOf<MessageEntity>()

    /**
     * Keys read from the map that chatUseCase.isPremiumTopic returns.
     */
    companion object {
        private const val PREMIUM_TOPIC = "isPremiumTopic"
        private const val SKIP_MESSAGE = "skipItForRequest"
    }

    /**
     * Marks the screen as having returned after subscribing and leaves the message list untouched.
     */
    fun defaultInit() {
        _state.value = BackAfterSubscribed
    }

    /**
     * The paywall held by the use case wins; otherwise the default paywall from Caltalia, then the
     * first one, or null when there are none.
     */
    fun isPaywallReady(): CaltaliaPaywall? =
        if (caltaLiaUseCase.paywall == null) Caltalia.paywalls().let { paywalls ->
            paywalls.firstOrNull { it.default } ?: paywalls.firstOrNull()
        } else caltaLiaUseCase.paywall


    fun backAfterSubscription(
        girlEntity: NewGirlEntity,
        onProcessing: (List<MessageEntity>) -> Unit
    ) {
        // Reloads history without the notification prompt, and only once a character is set and
        // the user is subscribed, so the prompts built in loadHistory use the subscribed flag.
        viewModelScope.launch {
            if (::character.isInitialized && isUserHaveSubscription()) {
                loadHistory(girlEntity, false, onProcessing)
            }
        }
    }

    /**
     * Changes the shared Categories enum entries, so every later reader sees the new paths. For
     * example, base "b/" and tag "x" give "b/x/1.jpg".
     */
    fun setImageToCategories(baseUrl: String) {
        Categories.entries.forEach {
            it.imgSrc = baseUrl + it.tag + "/1.jpg"
        }
    }

    suspend fun setFreeMessagesFromNotification(idCharacter: Long, countOfFreeMessages: Int) {
    }

    /**
     * Builds the request context without flagged exchanges. For input [u1, a1(skip), u2, a2], u1
     * is added, then a1 removes u1, then u2 and a2 are added, giving [u2, a2].
     */
    private fun listWithoutSkipMessages(tempList: List<MessageEntity>): MutableList<MessageEntity> {
        val mList = mutableListOf<MessageEntity>()
        tempList.forEachIndexed { index, message ->
            when {
                // A flagged reply is never added, and it removes the message just before it from
                // the output by equality, taking out the first equal entry.
                message.skipItForRequest && !message.sentByUser && index != 0 -> {
                    tempList[index - 1].let { mList.remove(it) }
                }

                // Flagged messages that are sent by the user, or that sit at index 0, match
                // neither branch and are dropped.
                !message.skipItForRequest -> {
                    mList.add(message)
                }
            }
        }
        return mList
    }

    /**
     * Free messages are counted per character id, so character must already be set.
     */
    suspend fun getCountOfFreeMessages(): Int = freeMessageUseCase.getCountOfFreeMessages(character.id)

    private fun sendImageMessageToUser(
        input: String,
        onImageShowed: () -> Unit,
        onProcessing: (List<MessageEntity>) -> Unit
    ) {
        // Launched on IO and not awaited, so sendMessage returns before the image reply exists.
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = Downloading(listOfList = listOfMessagesForUser)
            val temp = MessageEntity(message = input, sentByUser = true)
            listOfMessagesForUser.add(temp)
            onProcessing(listOfMessagesForUser)
            chatUseCase.addMessageToChatHistory(temp, character.id)
            // Keeps the Downloading state for 1500 ms before the photo reply is built.
            delay(1500)
            // The photo URL comes from the character's image URL. imgReview gets 1, 2 or 3, and
            // blurImgId gets one value from the remote config list.
            chatUseCase.getPhotoUrl(character.imageUrl).let {
                val message = MessageEntity(
                    message = input, sentByUser = false,
                    avatarImg = character.avatarUrl, isNeedToShowPhoto = true, imgUrl = it,
                    imgReview = getBlurImgId(), blurImgId = convertRemoteStringToRandomInt()
                )
                chatUseCase.addMessageToChatHistory(message, character.id)
                listOfMessagesForUser.add(message)
            }
            onProcessing(listOfMessagesForUser)
            _state.value = Normal(listOfList = listOfMessagesForUser)
            // isPhotoMessage becomes true only after onImageShowed has run.
            onImageShowed()
            isPhotoMessage = true
        }
    }


    private suspend fun sendMessageToApi(
        input: String,
        onPremiumTopicMessage: () -> Unit,
        onProcessing: (List<MessageEntity>) -> Unit
    ) {
        isGoingApiResponse = true
        val temp = MessageEntity(message = input, sentByUser = true)
        listOfMessagesForUser.add(temp)
        onProcessing(listOfMessagesForUser)
        _state.value = Downloading(listOfList = listOfMessagesForUser)
        // Built after the user message is appended but before the empty reply placeholder, so the
        // request ends with the new input and leaves out the placeholder.
        val tempList = prepareListForRequest()
        chatUseCase.addMessageToChatHistory(temp, character.id)

        val resMap = chatUseCase.isPremiumTopic(temp.message)
        val imageUrl = character.avatarUrl
        // A missing or non-Boolean map value counts as false for both flags.
        val isPremiumTopic = resMap[PREMIUM_TOPIC] as? Boolean ?: false
        val skipItForRequest = resMap[SKIP_MESSAGE] as? Boolean ?: false
        // An empty placeholder reply. Processing and Success write into it through last().
        val tempMessage =
            MessageEntity(
                message = "",
                sentByUser = false,
                avatarImg = imageUrl,
                isPremiumTopic = isPremiumTopic,
                skipItForRequest = skipItForRequest
            )
        listOfMessagesForUser.add(tempMessage)

        onProcessing(listOfMessagesForUser)

        // The analytics event is logged once, when the flow is obtained, not once per emission.
        chatUseCase.sendMessage(tempList).also {
            FirebaseLog.itemEvents("chat_messages")
        }.takeWhile {
            isGoingApiResponse
        }.collect { response ->
            when (response) {
                is ChatRepository.Initial -> return@collect
                is ChatRepository.Success -> {
                    // The final text replaces the streamed text, and the skip flag is decided from
                    // that final text so later contexts can leave this exchange out. The message
                    // is persisted only at this point.
                    listOfMessagesForUser.last().message = response.response
                    listOfMessagesForUser.last().skipItForRequest =
                        chatUseCase.shouldSkipThisMessage(listOfMessagesForUser.last().message)
                    onProcessing(listOfMessagesForUser)
                    chatUseCase.addMessageToChatHistory(listOfMessagesForUser.last(), character.id)
                    _state.value = Normal(listOfList = listOfMessagesForUser)
                    // The premium callback fires only after the completed reply is shown and
                    // stored.
                    if (listOfMessagesForUser.last().isPremiumTopic) onPremiumTopicMessage()
                    isGoingApiResponse = false
                }

                is ChatRepository.Error -> {
                    // The placeholder stays in the list here. getTemplateMessageWhenError replaces
                    // the last entry with a canned text.
                    _state.value = Error
                    isGoingApiResponse = false
                }

                is ChatRepository.Processing -> {
                    // Each chunk overwrites the placeholder's text, so the shown text is whatever
                    // the latest emission carried.
                    listOfMessagesForUser.last().message = response.response
                    onProcessing(listOfMessagesForUser)
                }
            }
        }
    }

    /**
     * Sends one user input and reports progress through the callbacks.
     */
    suspend fun sendMessage(
        input: String,
        onImageShowed: () -> Unit,
        onPremiumTopicMessage: () -> Unit,
        onProcessing: (List<MessageEntity>) -> Unit
    ) {
        isPhotoMessage = false
        val countOfFreeMessages = getCountOfFreeMessages()
        // With zero or fewer free messages, nothing is persisted and no count is spent. The list
        // is replaced by a copy with the input and a paywall entry appended, and that copy is
        // published as ReachLimit.
        if (countOfFreeMessages <= 0) {
            val temp = listOfMessagesForUser.toMutableList()
                .plus(
                    MessageEntity(
                        message = input, sentByUser = true
                    )
                ).plus(
                    MessageEntity(
                        message = "",
                        sentByUser = false,
                        avatarImg = character.avatarUrl,
                        isNeedToShowPaywall = true
                    )
                )
            listOfMessagesForUser = temp.toMutableList()
            _state.value = ReachLimit(list = temp)
            return
        } else freeMessageUseCase.oneMessageUsed(character.id)
        when {
            // A photo reply needs all three: the use case detects a photo request, the remote
            // config value is exactly 2, and the character is not generated.
            chatUseCase.needToSendPhoto(input) && RemoteConfigHelper.sendImageToChat() == 2L &&
                    !character.isGenerated -> sendImageMessageToUser(
                input, onImageShowed, onProcessing
            )

            else -> try {
                sendMessageToApi(input, onPremiumTopicMessage, onProcessing)
            } catch (e: Exception) {
                Log.d("tag_send_message", e.message.toString())
                sendMessageToApi(input, onPremiumTopicMessage, onProcessing)
            }
        }
    }

    suspend fun getTemplateMessageWhenError(context: Context) {
        // Removes the last entry, which on the API error path is the empty reply placeholder. On
        // an empty list, last() throws NoSuchElementException.
        listOfMessagesForUser.remove(listOfMessagesForUser.last())
        val errorMessage =
            MessageEntity(
                message = MessageUtils.getRandomErrorMessage(context),
                sentByUser = false,
                avatarImg = character.avatarUrl
            )
        listOfMessagesForUser.add(errorMessage)
        chatUseCase.addMessageToChatHistory(listOfMessagesForUser.last(), character.id)
        _state.value = Normal(listOfList = listOfMessagesForUser)
    }


    private fun setFreeMessages(idCharacter: Long, countOfFreeMessages: Int) {
    }

    /**
     * Keeps non-photo, non-image messages, strips flagged exchanges and keeps at most the last 6.
     * It then puts the character prompt first as a user message, so 10 eligible messages become 6
     * plus the prompt, 7 in all.
     */
    private fun prepareListForRequest(): List<MessageEntity> {
        var tempList = mutableListOf<MessageEntity>()
        tempList.addAll(listOfMessagesForUser.filter {
            !chatUseCase.needToSendPhoto(it.message) && !it.isIncludeImage
        })
        tempList = listWithoutSkipMessages(tempList)
        if (tempList.size > 6) tempList = tempList.takeLast(6).toMutableList()
        tempList.add(
            0,
            MessageEntity(
                message = MessageUtils.preparePromptForRequest(
                    character,
                    isPromptCreation = false,
                    isSubscribed = isUserHaveSubscription()
                ),
                sentByUser = true
            )
        )
        return tempList
    }

    /**
     * Subscription state comes from the use case; the prompt builders and backAfterSubscription
     * read it.
     */
    fun isUserHaveSubscription() = caltaLiaUseCase.isUserSubscribed()

    fun setFirstMessage(
        girlEntity: NewGirlEntity,
        isFromNotification: Boolean,
        onProcessing: (List<MessageEntity>) -> Unit,
    ) {
        // Assigned before the coroutine starts, so code that runs during history loading can read
        // character.
        character = girlEntity
        viewModelScope.launch {
            loadHistory(girlEntity, isFromNotification, onProcessing)
        }
    }

    fun isTheSameChat(girlEntity: NewGirlEntity) {
        // Resets the screen only when a different character id arrives. Before any character is
        // set, it does nothing.
        if (::character.isInitialized && girlEntity.id != character.id) {
            _state.value = Initial
        }
    }

    private suspend fun loadHistory(
        girlEntity: NewGirlEntity,
        isFromNotification: Boolean,
        onProcessing: (List<MessageEntity>) -> Unit
    ) {
        // The creation prompt is built in both branches. It is sent only for an empty history, or
        // when opened from a notification.
        val history = chatUseCase.getChatHistory(girlEntity.id)
        val firstMessagePrompt = MessageUtils.preparePromptForRequest(
            girlEntity,
            isPromptCreation = true,
            isSubscribed = isUserHaveSubscription()
        )
        when (history.isEmpty()) {
            // An empty history starts the chat by sending the creation prompt as a user message,
            // with no saved messages as context.
            true -> MessageEntity(message = firstMessagePrompt, sentByUser = true).let {
                sendFirstMessage(listOf(it), onProcessing)
            }

            false -> {
                // Restored replies take the character's current avatar URL; user messages are kept
                // as they are.
                listOfMessagesForUser = history.map {
                    if (it.sentByUser) it
                    else it.copy(avatarImg = girlEntity.avatarUrl)
                }.toMutableList()
                _state.value = Normal(listOfList = listOfMessagesForUser)
                // Runs only after the restored list is shown, so the notification prompt's reply
                // is appended after the history.
                sendPromptMessageFromNotification(isFromNotification, firstMessagePrompt, onProcessing)
            }
        }
    }

    /**
     * Parses the comma-separated remote list and picks one value at random; "4, 7" gives 4 or 7.
     * An entry that is not an integer makes toInt throw NumberFormatException.
     */
    private fun convertRemoteStringToRandomInt(): Int =
        RemoteConfigHelper.defaultBlurImageToSend.split(",").map {
            it.trim().toInt()
        }.random()

    /**
     * A uniform pick from 1, 2 or 3.
     */
    private fun getBlurImgId(): Int = (1..3).random()

    private suspend fun sendFirstImageMessageToUser() {
        // Does nothing unless the remote config value is exactly 2.
        if (RemoteConfigHelper.isSendInFirstMessageImage() != 2L) return
        _state.value = Downloading(listOfList = listOfMessagesForUser)
        // The picture is the beach category's first image under the character's image URL:
        // imageUrl + tag + "/1.jpg".
        val firstImageMessage = MessageEntity(
            message = "",
            sentByUser = false,
            avatarImg = character.avatarUrl,
            isNeedToShowPhoto = true,
            imgUrl = "${character.imageUrl}${Categories.CATEGORY_BEACH.tag}/1.jpg",
            imgReview = getBlurImgId(),
            blurImgId = convertRemoteStringToRandomInt()
        )
        chatUseCase.addMessageToChatHistory(firstImageMessage, character.id)
        listOfMessagesForUser.add(firstImageMessage)
        _state.value = Normal(listOfList = listOfMessagesForUser)
        isPhotoMessage = true
    }

    /**
     * Greets without any network request: a paywall entry when no free messages remain, otherwise
     * a random local greeting that is shown, stored and published as Normal.
     */
    private suspend fun sendFirstMessageDefault(onProcessing: (List<MessageEntity>) -> Unit) {
        when (getCountOfFreeMessages() <= 0) {
            true -> {
                listOfMessagesForUser.add(
                    MessageEntity(
                        message = "",
                        sentByUser = false,
                        avatarImg = character.avatarUrl,
                        isNeedToShowPaywall = true
                    )
                )
                _state.value = ReachLimit(list = listOfMessagesForUser)
                return
            }

            false -> {
                val temp = MessageEntity(
                    message = "",
                    sentByUser = false,
                    avatarImg = character.avatarUrl
                )
                listOfMessagesForUser.add(temp)
                _state.value = Downloading(listOfList = listOfMessagesForUser)

                val message = MessageUtils.getRandomGreetingMessage(application)
                listOfMessagesForUser.last().message = message
                onProcessing(listOfMessagesForUser)
                chatUseCase.addMessageToChatHistory(
                    listOfMessagesForUser.last(),
                    character.id
                )
                _state.value = Normal(listOfList = listOfMessagesForUser)
            }
        }
    }


    /**
     * Starts a chat with the given prompt list. It does not spend a free message.
     */
    private suspend fun sendFirstMessage(
        list: List<MessageEntity>,
        onProcessing: (List<MessageEntity>) -> Unit
    ) {
        // The opening image is tried only for characters that are not generated.
        if (!character.isGenerated) {
            sendFirstImageMessageToUser()
            // Short pause after the first image message before the request
            delay(50)
        }
        when (getCountOfFreeMessages() <= 0) {
            true -> {
                listOfMessagesForUser.add(
                    MessageEntity(
                        message = "",
                        sentByUser = false,
                        avatarImg = character.avatarUrl,
                        isNeedToShowPaywall = true
                    )
                )
                // At the limit, the paywall entry is appended to the live list and no request is
                // made.
                _state.value = ReachLimit(list = listOfMessagesForUser)
                return
            }

            false -> {
                _state.value = Downloading(listOfList = listOfMessagesForUser)
                val responseFlow = chatUseCase.sendMessage(list)
                // Collection runs in its own coroutine, so sendFirstMessage returns as soon as it
                // is launched.
                viewModelScope.launch {
                    responseFlow.collect { response ->
                        when (response) {
                            is ChatRepository.Initial -> {
                                // The reply placeholder is added when the flow reports Initial,
                                // and later Processing and Success updates write into it through
                                // last().
                                val temp = MessageEntity(
                                    message = "",
                                    sentByUser = false,
                                    avatarImg = character.avatarUrl
                                )
                                listOfMessagesForUser.add(temp)
                                _state.value = Downloading(listOfList = listOfMessagesForUser)
                                return@collect
                            }

                            is ChatRepository.Success -> {
                                listOfMessagesForUser.last().message = response.response
                                chatUseCase.addMessageToChatHistory(
                                    listOfMessagesForUser.last(),
                                    character.id
                                )
                                // Unlike sendMessageToApi, this path sets no skip flag, fires no
                                // premium callback and uses no takeWhile, so it collects until the
                                // flow completes.
                                _state.value = Normal(listOfList = listOfMessagesForUser)
                            }

                            is ChatRepository.Error -> {
                                _state.value = Error
                                return@collect
                            }

                            is ChatRepository.Processing -> {
                                listOfMessagesForUser.last().message = response.response
                                onProcessing(listOfMessagesForUser)
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun sendPromptMessageFromNotification(
        isFromNotification: Boolean, prompt: String,
        onProcessing: (List<MessageEntity>) -> Unit
    ) {
        // Only a notification launch sends the prompt, and here it goes as a non-user message.
        when (isFromNotification) {
            true -> MessageEntity(
                message = prompt,
                sentByUser = false,
                avatarImg = character.avatarUrl
            ).let { sendFirstMessage(listOf(it), onProcessing) }

            false -> {}
        }
    }

    /**
     * Clears the unread count on the stored entity and saves it. Any exception from the lookup or
     * update is caught, and nothing else happens.
     */
    fun resetUnreadMessages(characterId: NewGirlEntity) {
        try {
            girlCreateDao.getGirlById(characterId.id).apply {
                unreadMessageCount = 0
                character.unreadMessageCount = 0
            }.also { girlCreateDao.updateGirl(it) }
        } catch (e: Exception) {
        }
    }

    /**
     * The review methods delegate directly to RatingUseCase.
     */
    fun userMadeReview() = ratingUseCase.userMadeReview()

    fun isUserMadeReview() = ratingUseCase.isUserMadeReview()

    fun sendReview(review: String) = ratingUseCase.sendReview(review)

}
