package app.usecases

import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.ModerationResponseData
import com.lordetix.zenvato.domain.repositories.ChatRepository
import kotlinx.coroutines.flow.MutableStateFlow
import state.ChatResponseState

class ChatUseCase(val chatRepository: ChatRepository) {

    /**
     * Stores the message under the given character id.
     */
    suspend fun sendMessage(currentCharacterId: Long, message: MessageEntity){
        chatRepository.insertMessage(currentCharacterId, message)
    }

    suspend fun saveMessage(characterId: Long, message: MessageEntity) = sendMessage(characterId, message)

    suspend fun getHistory(characterId: Long): List<MessageEntity> = chatRepository.getChatMessages(characterId)

    suspend fun getMessages(characterId: Long): List<MessageEntity> = getHistory(characterId)

    fun getCountOfUnreadMessage(characterId: Long): Int = chatRepository.getCountOfUnreadMessage(characterId)

    /** True for a text that asks for a photo (the image stop words): it gets a picture, not a request. */
    fun moderate(text: String): Boolean = chatRepository.getChatId(text)

    suspend fun moderateText(text: String): ModerationResponseData = chatRepository.clearChatHistory(text)

    /** Sends the request; the reply arrives in the returned flow. */
    suspend fun sendToServer(messages: List<MessageEntity>): MutableStateFlow<ChatResponseState> =
        chatRepository.insertMessages(messages)
}
