/*
 * Saves the given message through the chat use case under the current character's id.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

internal class SaveMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val message: MessageEntity
) {
    suspend fun run() {
        with(viewModel.chatUseCase) {
            saveMessage(viewModel.getCharacter().id, message)
        }
    }
}
