/*
 * Inserts a message under the current character's id, converted to Long for the repository.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

internal suspend fun ChatViewModel.saveMessage(entity: MessageEntity) {
    val characterId = character.id.toLong()
    chatUseCase.chatRepository.insertMessage(characterId, entity)
}
