/*
 * Shows a pending bot message and then streams the greeting. After a 200 ms pause it appends an
 * unsent bot message with the avatar of the character, reports the list and sets the typing state,
 * then hands the greetings flow to GreetingCollector.
 */
package app.chat

import app.callback.EntityCallback
import chat.TypingState as DownloadingState
import com.lordetix.zenvato.domain.entities.MessageEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class GreetingMessageSender(
    private val viewModel: ChatViewModel,
    private val messages: List<MessageEntity>,
    private val onUpdate: EntityCallback<List<MessageEntity>>
) {

    suspend fun send() {
        delay(200L)
        val character = viewModel.character
        val avatarUrl = character.avatarUrl
        val message = MessageEntity(
            content = "",
            isFromUser = false,
            avatarUrl = avatarUrl,
            isSent = false,
            isAnimated = false
        )
        viewModel.messages.add(message)
        onUpdate(viewModel.messages)
        viewModel.chatState.value = DownloadingState(viewModel.messages)
        // A state flow never completes, so after the cast to MutableStateFlow, send suspends until
        // its coroutine is cancelled.
        val greetingFlow = viewModel.chatUseCase.repository.greetings(messages = messages)
        (greetingFlow as MutableStateFlow<*>).collect(
            GreetingCollector(
                viewModel,
                onUpdate
            )
        )
    }
}
