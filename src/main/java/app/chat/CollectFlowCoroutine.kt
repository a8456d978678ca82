/*
 * Opens the repository's message stream for the given messages and sends each StreamEvent to a
 * MessageCollector, which passes updates to onMessages and onComplete.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity
import kotlinx.coroutines.flow.SharedFlow

internal class CollectFlowCoroutine(
    private val viewModel: ChatViewModel,
    private val messages: List<MessageEntity>,
    private val onMessages: (List<MessageEntity>) -> Unit,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        val source: SharedFlow<StreamEvent> = with(viewModel.chatUseCase) { repository.streamMessages(messages) }
        // Collecting a SharedFlow never completes on its own, so run suspends until its coroutine
        // is cancelled.
        source.collect(
            MessageCollector(
                viewModel = viewModel,
                onMessages = onMessages,
                onComplete = onComplete
            )
        )
    }
}
