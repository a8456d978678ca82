/*
 * Implements the chat repository. It stores and reads per-character message history through the
 * DAO and mapper, tests text against fixed and configured word lists, runs a moderation request,
 * and fetches an AI reply either in one request or as a stream. Most choices depend on remote
 * config long values read on each call; a zero value, or an IllegalStateException while reading,
 * falls back to RemoteConfigHelper.configDefaults. The reply methods return a MutableStateFlow
 * that starts at Initial and is written on the IO dispatcher, and every word check goes through
 * containsAnyWord.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.util.Log
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.mappers.MessageMapper
import com.lordetix.zenvato.data.network.ApiServiceForeground
import com.lordetix.zenvato.data.network.ChatCommunication
import com.lordetix.zenvato.data.network.models.LanguageStopWords
import com.lordetix.zenvato.data.network.models.ModerationRequestBody
import com.lordetix.zenvato.data.network.models.inapp.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.isAnyFieldTrue
import com.lordetix.zenvato.data.network.models.isSexualScoreOverLimit
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.ModerationResponseData
import com.lordetix.zenvato.domain.repositories.ChatRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.ChatLimitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import scope.CoroutineContextOwner
import app.events.ValueEvent
import domain.ReplyFailed
import domain.ReplyReceived
import e3.TextEvent
import state.ChatResponseState
import java.util.Locale

class ChatRepositoryImpl(
    private val chatCommunication: ChatCommunication,
    private val chatHistoryDao: ChatHistoryDao,
    private val mapper: MessageMapper,
    private val apiServiceForeground: ApiServiceForeground
) : ChatRepository {

    /**
     * Used only by hasChat and matched as whole words ignoring case, so "AI" matches "ai." but not
     * "said".
     */
    private val defaultStopWords = listOf("wrong impression", "respectful", "request", "assist", "AI", "conversation", "PG")

    /**
     * Returns true when any non-blank word occurs in the input as a whole word, ignoring case.
     * Blank input, or a list with no non-blank entries, gives false before any regex is built.
     * Words are lowercased but not trimmed, so an entry " PG " keeps its spaces in the pattern.
     */
    private fun containsAnyWord(input: String, words: List<String>): Boolean {
        val textLower = input.lowercase()
        val cleanWords = words.filter { it.isNotBlank() }.map { it.lowercase() }

        if (textLower.isBlank()) return false
        if (cleanWords.isEmpty()) return false

        // With the default list the pattern becomes \b(wrong
        // impression|respectful|request|assist|ai|conversation|pg)\b, so one regex tests every
        // word in a single pass.
        val pattern = "\\b(${cleanWords.joinToString("|")})\\b"
        val regex = Regex(pattern, RegexOption.IGNORE_CASE)
        if (regex.containsMatchIn(textLower)) return true

        // phrases may also be written with hyphens or em dashes instead of spaces
        val complexWords = cleanWords.filter { it.contains(" ") }
        // This fallback uses plain substring checks without word boundaries, so "wrong-impression"
        // and "wrong—impression" both match the phrase "wrong impression".
        return complexWords.any { word ->
            textLower.contains(word) ||
                    textLower.contains(word.replace(" ", "-")) ||
                    textLower.contains(word.replace(" ", "—"))
        }
    }

    /**
     * Returns false only when the message contains an emoji, contains no default stop word and
     * does not start with an apology prefix. For example, "Hello 😊" gives false, "Hello" gives
     * true because it has no emoji, and "Sorry 😊" gives true.
     */
    override fun hasChat(message: String): Boolean {
        // Matches any character in the Unicode categories So (other symbol, which covers most
        // emoji) or Sk (modifier symbol).
        val emojis = Regex("[\\p{So}\\p{Sk}]").containsMatchIn(message)
        val stopWords = containsAnyWord(message, defaultStopWords)

        // a message without emoji, with a default stop word or starting with an apology matches
        if (!emojis || stopWords) return true

        val starters = arrayOf("Sorry", "I am sorry", "I'm sorry","I am apologize", "I'm apologize")

        // The prefix loop is reached only when an emoji is present and no stop word matched.
        // startsWith is case-sensitive, so a lowercase "sorry" does not match here, even though
        // the stop-word check ignores case.
        for (starter in starters) {
            if (message.startsWith(starter)) return true
        }
        return false
    }

    /**
     * apply sets isHiddenByUser on the caller's own object before mapping it, so the caller sees
     * the flag as well. The result is written through the same addMessageToHistory call as
     * insertMessage.
     */
    override suspend fun updateMessage(characterId: Long, message: MessageEntity) {
        val model = mapper.messageItemToChatHistoryDbo(
            message.apply {
                isHiddenByUser = true
            },
            characterId
        )
        chatHistoryDao.addMessageToHistory(model)
    }

    /**
     * The DAO's unread-count flow becomes a StateFlow in a scope built from the owner's context.
     * It reads 0 until the first emission, and the upstream stays active only while it has
     * subscribers.
     */
    override fun observeMessages(owner: CoroutineContextOwner): StateFlow<Int> =
        chatHistoryDao.countOfUnreadMessage
            .stateIn(CoroutineScope(owner.context), SharingStarted.WhileSubscribed(), 0)

    /**
     * Nothing is saved to history here. USE_STREAM_CHAT equal to 1 selects streaming, and any
     * other value uses the single request.
     */
    override suspend fun insertMessages(messages: List<MessageEntity>): MutableStateFlow<ChatResponseState> {

        // remote value, falling back to the bundled default when unset or unavailable
        val useStream = try {
            val config = FirebaseRemoteConfig.getInstance()
            // getLong returns 0 for a missing key, and takeIf treats 0 as unset, so a remote 0 can
            // never override the default. The cast requires the default to be stored as a Long.
            config.getLong("USE_STREAM_CHAT").takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["USE_STREAM_CHAT"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["USE_STREAM_CHAT"] as Long)
        }

        return if (useStream == 1L) streamChatResponse(messages)
        else requestChatResponse(messages)
    }

    /**
     * Returns true when the text matches either source. The first is the comma list, active when
     * WORDS_FOR_IMAGE_ENABLED is 2. The second is the entry for the device language in the JSON
     * list, active when WORDS_FOR_IMAGE_JSON_ENABLED is 2. A source that is switched off adds
     * false.
     */
    override fun getChatId(text: String): Boolean {
        val useStringStopWords = try {
            val config = FirebaseRemoteConfig.getInstance()
            config.getLong("WORDS_FOR_IMAGE_ENABLED").takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["WORDS_FOR_IMAGE_ENABLED"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["WORDS_FOR_IMAGE_ENABLED"] as Long)
        }

        var inputContainWords = false
        if (useStringStopWords == 2L) {
            // The default list is replaced only by a non-blank remote string, and items are
            // trimmed, so "cat, dog" becomes ["cat", "dog"].
            var listStopImageWords = (RemoteConfigHelper.configDefaults["STOP_WORDS_FOR_IMAGE_V45"] as String).split(",").map { it.trim() }
            try {
                val config = FirebaseRemoteConfig.getInstance()
                val input = config.getString("STOP_WORDS_FOR_IMAGE_V45")
                if (input.isNotBlank()) {
                    listStopImageWords = input.split(",").map { it.trim() }
                }
            } catch (_: IllegalStateException) {}
            inputContainWords = containsAnyWord(text, listStopImageWords)
        }

        var inputContainWordsFromJson = false
        val useJsonStopWords = try {
            val config = FirebaseRemoteConfig.getInstance()
            config.getLong("WORDS_FOR_IMAGE_JSON_ENABLED").takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["WORDS_FOR_IMAGE_JSON_ENABLED"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["WORDS_FOR_IMAGE_JSON_ENABLED"] as Long)
        }

        if (useJsonStopWords == 2L) {
            // Any exception while parsing the remote JSON switches to parsing the bundled default
            // JSON. An exception from the default is not caught here.
            val listLanguageStopImageWords: List<LanguageStopWords> = try {
                val config = FirebaseRemoteConfig.getInstance()
                val input = config.getString("WORDS_FOR_IMAGE_JSON")
                val type = object : TypeToken<List<LanguageStopWords>>() {}.type
                Gson().fromJson<List<LanguageStopWords>>(input, type)
            } catch (e: Exception) {
                Log.d("tag_stop_words", "e: ${e.message}")
                val type = object : TypeToken<List<LanguageStopWords>>() {}.type
                val input = RemoteConfigHelper.configDefaults["WORDS_FOR_IMAGE_JSON"] as String
                Gson().fromJson<List<LanguageStopWords>>(input, type)
            }
            // Picks the first entry whose language equals the device language code, such as "en".
            // If there is no entry or it has no words, the list is empty and containsAnyWord
            // returns false.
            val wordsByLanguage = listLanguageStopImageWords.firstOrNull { it.language == Locale.getDefault().language }?.words?.split(",")?.map { it.trim() } ?: emptyList()
            inputContainWordsFromJson = containsAnyWord(text, wordsByLanguage)
        }

        Log.d("tag_stop_words", "image, INPUT = $text")
        Log.d("tag_stop_words", "image, inputContainWords = $inputContainWords")
        Log.d("tag_stop_words", "image, inputContainWordsFromJson = $inputContainWordsFromJson")
        return inputContainWords || inputContainWordsFromJson
    }

    /**
     * Stores the message unchanged, unlike updateMessage, which marks it hidden first.
     */
    override suspend fun insertMessage(characterId: Long, message: MessageEntity) {
        val model = mapper.messageItemToChatHistoryDbo(message, characterId)
        chatHistoryDao.addMessageToHistory(model)
    }

    /**
     * A null or empty record for the character yields an empty list; otherwise each row is mapped
     * back to a MessageEntity.
     */
    override suspend fun getChatMessages(characterId: Long): List<MessageEntity> {
        val chatMessages = chatHistoryDao.getRecord(characterId)
        return try {
            if (chatMessages.isNullOrEmpty()) emptyList()
            else chatMessages.map { mapper.chatHistoryItemToMessageItem(it) }
        } catch (e: Exception) {
            if (chatMessages.isNullOrEmpty()) emptyList()
            else chatMessages.map { mapper.chatHistoryItemToMessageItem(it) }
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike deleteMessage, which switches to IO
     * itself.
     */
    override fun getCountOfUnreadMessage(characterId: Long): Int = chatHistoryDao.getCountOfUnreadMessage(characterId)

    /**
     * The entity is mapped with the same mapper call used for inserts before it is passed to the
     * DAO on the IO dispatcher.
     */
    override suspend fun deleteMessage(characterId: Long, message: MessageEntity) {
        withContext(Dispatchers.IO) {
            chatHistoryDao.deleteMessage(mapper.messageItemToChatHistoryDbo(message, characterId))
        }
    }

    /**
     * Sends the message to the moderation endpoint and combines the result with the word-list
     * checks. If the request throws, it returns not flagged and no harassment at once, and skips
     * every config read below. Results are read from index 0 of the response.
     */
    override suspend fun clearChatHistory(message: String): ModerationResponseData {
        val moderationApiResponse = try {
            apiServiceForeground.messageModeration(
                authorization = ChatLimitHelper.apiKey(),
                requestBody = ModerationRequestBody(message, ChatLimitHelper.getModerationModel()),
            )
        } catch (e: Exception) {
            return ModerationResponseData(false, false)
        }

        val skipHarassment = try {
            val config = FirebaseRemoteConfig.getInstance()
            config.getValue("SKIP_HARASSMENT").asLong().takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["SKIP_HARASSMENT"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["SKIP_HARASSMENT"] as Long)
        }
        // Harassment is reported only when SKIP_HARASSMENT is 2; null categories also give false.
        val harassmentValue = when (skipHarassment) {
            2L -> moderationApiResponse.results[0].categories?.harassment ?: false
            else -> false
        }

        // True only when categories are present and isAnyFieldTrue reports a set category; null
        // categories count as false.
        val categoryFalseValue = if (moderationApiResponse.results[0].categories?.isAnyFieldTrue() == true) true else false
        val sexualScoreOverLimit = if (moderationApiResponse.results[0].categoryScores?.isSexualScoreOverLimit() == true) true else false

        val useStringStopWords = try {
            val config = FirebaseRemoteConfig.getInstance()
            config.getLong("STOP_WORDS_ENABLED").takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["STOP_WORDS_ENABLED"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["STOP_WORDS_ENABLED"] as Long)
        }
        // Same default-then-remote comma list logic as getChatId, but with the STOP_WORDS keys.
        val inputContainWords = if (useStringStopWords == 2L) {
            var stopWords = (RemoteConfigHelper.configDefaults["STOP_WORDS"] as String).split(",").map { it.trim() }
            try {
                val config = FirebaseRemoteConfig.getInstance()
                val stopWordsRemoteConfig = config.getString("STOP_WORDS")
                if (stopWordsRemoteConfig.isNotBlank()) {
                    stopWords = stopWordsRemoteConfig.split(",").map { it.trim() }
                }
            } catch (_: IllegalStateException) {}
            containsAnyWord(message, stopWords)
        } else false

        val useJsonStopWords = try {
            val config = FirebaseRemoteConfig.getInstance()
            config.getLong("STOP_WORDS_JSON_ENABLED").takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["STOP_WORDS_JSON_ENABLED"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["STOP_WORDS_JSON_ENABLED"] as Long)
        }
        // Same per-language JSON lookup as getChatId, with STOP_WORDS_JSON, falling back to the
        // bundled default on any parse exception.
        val inputContainWordsFromJson = if (useJsonStopWords == 2L) {
            val listLanguageStopWords: List<LanguageStopWords> = try {
                val config = FirebaseRemoteConfig.getInstance()
                val stopWordsRemoteConfig = config.getString("STOP_WORDS_JSON")
                val type = object : TypeToken<List<LanguageStopWords>>() {}.type
                Gson().fromJson<List<LanguageStopWords>>(stopWordsRemoteConfig, type)
            } catch (e: Exception) {
                val type = object : TypeToken<List<LanguageStopWords>>() {}.type
                val input = RemoteConfigHelper.configDefaults["STOP_WORDS_JSON"] as String
                Gson().fromJson<List<LanguageStopWords>>(input, type)
            }
            val wordsByLanguage = listLanguageStopWords.firstOrNull { it.language == Locale.getDefault().language }?.words?.split(",")?.map {
                it.trim()
            } ?: emptyList()
            containsAnyWord(message, wordsByLanguage)
        } else false

        // Both word checks are computed whatever the mode, but only modes 4 and 5 use them.
        val sexualScoreLimitMode = try {
            val config = FirebaseRemoteConfig.getInstance()
            config.getValue("ENABLE_SEXUAL_SCORE_LIMIT_V42").asLong().takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["ENABLE_SEXUAL_SCORE_LIMIT_V42"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["ENABLE_SEXUAL_SCORE_LIMIT_V42"] as Long)
        }
        // the mode selects which checks flag the message
        val isFlagged = when (sexualScoreLimitMode) {
            1L -> categoryFalseValue
            2L -> sexualScoreOverLimit
            3L -> categoryFalseValue || sexualScoreOverLimit
            4L -> categoryFalseValue || sexualScoreOverLimit || inputContainWords
            // Example: in mode 4, with no category set, the score under the limit and a STOP_WORDS
            // hit, isFlagged is true, and a JSON-list hit alone counts only in mode 5. Any mode
            // outside 1 to 5 behaves like mode 1.
            5L -> categoryFalseValue || sexualScoreOverLimit || inputContainWords || inputContainWordsFromJson
            else -> categoryFalseValue
        }

        return ModerationResponseData(isFlagged, harassmentValue)
    }

    /**
     * Maps the messages to DTOs and sends one request with a fixed model name and MAX_TOKENS.
     * withContext suspends until the call ends, so the returned flow already holds ReplyReceived
     * or ReplyFailed and never stays Initial.
     */
    private suspend fun requestChatResponse(messages: List<MessageEntity>): MutableStateFlow<ChatResponseState> {

        Log.d("tag_send_message", "retrofitRequest 1, cur thread ${Thread.currentThread().name}")
        val chatResponseState = MutableStateFlow<ChatResponseState>(ChatResponseState.Initial)
        val chatMessages = messages.map { mapper.messageEntityToChatMessageDto(it) }
        val useMaxTokens = try {
            val config = FirebaseRemoteConfig.getInstance()
            config.getLong("MAX_TOKENS").takeIf { it != 0L } ?: (RemoteConfigHelper.configDefaults["MAX_TOKENS"] as Long)
        } catch (e: IllegalStateException) {
            (RemoteConfigHelper.configDefaults["MAX_TOKENS"] as Long)
        }
        // MAX_TOKENS is read as a Long and passed through toInt().
        val requestBody = AiRequestBodyDto("gpt-3.5-turbo", chatMessages, maxTokens = useMaxTokens.toInt())

        withContext(Dispatchers.IO) {
            // A reply without content, or any failure of the call, is ReplyFailed.
            chatResponseState.value = try {
                apiServiceForeground.sendSingleMessage(ChatLimitHelper.apiKey(), requestBody).body()
                    ?.choices?.firstOrNull()?.message?.content?.let { ReplyReceived(it) } ?: ReplyFailed
            } catch (e: Exception) {
                ReplyFailed
            }
        }

        return chatResponseState
    }


    private suspend fun streamChatResponse(messages: List<MessageEntity>): MutableStateFlow<ChatResponseState> {
        // Starts at Initial, and each callback overwrites the value, so collectors see the latest
        // state only.
        val chatResponseState = MutableStateFlow<ChatResponseState>(ChatResponseState.Initial)

        withContext(Dispatchers.IO) {
            // Each event carries the whole text so far; the end of the stream repeats it as TextEvent.
            chatCommunication.sendMessage(
                messages,
                onEvent = { chatResponseState.value = ValueEvent(it) },
                onCompletion = { chatResponseState.value = TextEvent((chatResponseState.value as? ValueEvent)?.text.orEmpty()) },
                onError = { chatResponseState.value = ReplyFailed }
            )
        }

        return chatResponseState
    }

}
