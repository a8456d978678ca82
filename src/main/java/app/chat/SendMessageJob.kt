/*
 * Handles one user message by storing it and answering with an image message. While the state
 * shows typing, the user message is added, reported and saved under the character id. After 200 ms
 * a bot image message is built, saved, added and reported, the state returns to online, the image
 * url is saved back, and onDone runs.
 */
package app.chat

import app.callback.EntityCallback
import chat.TypingState as DownloadingState
import app.callback.VoidAction
import chat.OnlineState as NormalState
import app.core.ImageAccessPolicy
import com.lordetix.zenvato.domain.entities.MessageEntity
import kotlinx.coroutines.delay

class SendMessageJob(
    private val viewModel: ChatViewModel,
    private val content: String,
    private val onUpdate: EntityCallback<List<MessageEntity>>,
    private val onDone: VoidAction
) {

    suspend fun run() {
        viewModel.chatState.value = DownloadingState(viewModel.messages)
        val userMessage = MessageEntity(
            content = content,
            isFromUser = true,
            isSent = true
        )
        viewModel.messages.add(userMessage)
        onUpdate(viewModel.messages)
        viewModel.chatUseCase.saveMessage(viewModel.character.id.toLong(), userMessage)
        // Counted before the bot message is added, so the position does not include that message.
        val index = viewModel.countImageMessages()
        val imageUrl =
            (viewModel.imagesRepository as ImageAccessPolicy).getImageUrl(viewModel.character.id)
        // If the coroutine is cancelled during this delay, the user message is already saved and
        // the typing state stays.
        delay(200)
        val botMessage = MessageEntity(
            content = content,
            isFromUser = false,
            avatarUrl = viewModel.character.avatarUrl,
            isImage = true,
            imageUrl = imageUrl,
            prosperity = (1..3).random(),
            isDisplay = true,
            imageCount = 1,
            position = index,
            isSent = false
        )
        viewModel.chatUseCase.saveMessage(viewModel.character.id.toLong(), botMessage)
        viewModel.messages.add(botMessage)
        onUpdate(viewModel.messages)
        viewModel.chatState.value = NormalState(viewModel.messages)
        (viewModel.imagesRepository as ImageAccessPolicy).saveImageUrl(
            viewModel.character.id,
            imageUrl
        )
        onDone()
        // Set after onDone, so onDone still sees the previous value.
        viewModel.imageMessageSent = true
    }
}
