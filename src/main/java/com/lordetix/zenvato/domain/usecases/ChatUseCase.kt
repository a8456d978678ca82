/*
 * Forwards chat operations to ChatRepository: sending a message list to the AI, deciding whether
 * input should be skipped or should trigger a photo, resolving a photo URL, and reading or
 * appending history for a character chosen by characterId. No method adds behaviour of its own, so
 * error handling and persistence come entirely from the repository.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.repositories.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class ChatUseCase @Inject constructor(private val chatRepository: ChatRepository) {

    /**
     * The whole list is sent, so the caller controls how much history goes with each request, and
     * the reply arrives through the returned flow.
     */
    suspend fun sendMessage(list: List<MessageEntity>): MutableStateFlow<ChatRepository.AiResponse> =
        chatRepository.sendMessageToAi(list)

    suspend fun getPhotoUrl(baseUrl: String): String = chatRepository.getPhotoUrl(baseUrl)

    fun shouldSkipThisMessage(message: String): Boolean =
        chatRepository.shouldSkipThisMessage(message)

    fun needToSendPhoto(input: String): Boolean =
        chatRepository.needToSendPhoto(input)

    suspend fun addMessageToChatHistory(messageEntity: MessageEntity, characterId: Long) {
        chatRepository.addMessageToChatHistory(messageEntity, characterId)
    }

    suspend fun getChatHistory(characterId: Long): List<MessageEntity> {
        return chatRepository.getChatHistory(characterId)
    }

    suspend fun isPremiumTopic(input: String): Map<String, Boolean> {
        return chatRepository.isPremiumTopic(input)
    }
}
