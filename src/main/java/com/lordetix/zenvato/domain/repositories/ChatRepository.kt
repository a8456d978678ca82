/*
 * Declares the chat operations, some suspending and some plain, most keyed by characterId. It also
 * declares the reply states: AiResponse and its four cases are all nested directly in
 * ChatRepository.
 */
package com.lordetix.zenvato.domain.repositories

import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.ModerationResponseData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import scope.CoroutineContextOwner
import state.ChatResponseState

/** The chat history in Room and the requests to the chat host; ChatRepositoryImpl is the one. */
interface ChatRepository {

    fun hasChat(message: String): Boolean

    suspend fun updateMessage(characterId: Long, message: MessageEntity)

    /**
     * Kotlin evaluates the default on every call, so a caller that passes no owner gets a fresh
     * CoroutineContextOwner each time.
     */
    fun observeMessages(owner: CoroutineContextOwner = CoroutineContextOwner()): StateFlow<Int>

    /**
     * Returns a MutableStateFlow, so callers can both read and write the ChatResponseState it
     * holds.
     */
    suspend fun insertMessages(messages: List<MessageEntity>): MutableStateFlow<ChatResponseState>

    fun getChatId(text: String): Boolean

    suspend fun insertMessage(characterId: Long, message: MessageEntity)

    suspend fun getChatMessages(characterId: Long): List<MessageEntity>

    fun getCountOfUnreadMessage(characterId: Long): Int

    suspend fun deleteMessage(characterId: Long, message: MessageEntity)

    suspend fun clearChatHistory(message: String): ModerationResponseData

    /** A reply as it arrives: nothing yet, the text so far, the whole text, or a failure. */
    sealed interface AiResponse
    object Initial : AiResponse
    data class Processing(val response: String) : AiResponse
    data class Success(val response: String) : AiResponse
    object Error : AiResponse
}
