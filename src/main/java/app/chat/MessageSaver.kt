package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

internal suspend fun ChatViewModel.saveMessage(entity: MessageEntity) {
    val characterId = getCharacter().getId()
    // The message is stored under the current character's id.
    chatUseCase.repository.insertMessage(characterId, entity)
}
