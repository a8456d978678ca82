/*
 * Saves one message, reloads the character's full history, copies the character's avatar URL onto
 * each message not sent by the user, then publishes the list as NormalState and passes it to
 * callback.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.loadMessageAvatars(callback: (List<MessageEntity>) -> Unit, entity: MessageEntity) {
    withContext(Dispatchers.IO) {
        // The message is saved before the reload, so the reloaded list already includes it.
        saveMessage(entity)
    }
    messages = withContext(Dispatchers.IO) {
        chatUseCase.getAllMessagesForCharacterId(getCharacter().getId())
    }.map {
        if (!it.sentByUser) it.copy(avatarUrl = getCharacter().getAvatarUrl()) else it
    }.toMutableList()
    messagesFlow.value = NormalState(messages)
    callback(messages)
}
