package app.usecases

import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.repositories.ChatRepository

class ChatUseCase(val chatRepository: ChatRepository) {

    /**
     * Stores the message under the given character id.
     */
    suspend fun sendMessage(currentCharacterId: Long, message: MessageEntity){
        chatRepository.insertMessage(currentCharacterId, message)
    }
}
