package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector passed to streamMessages. Handles the StreamEvent variants:
 *   Partial  — put the received text into the last message
 *   Complete — store the final text, save the message and update the state
 *   Failed   — emit ErrorState
 */
internal class MessageCollector(
    private val viewModel: ChatViewModel,
    private val onMessages: (List<MessageEntity>) -> Unit,
    private val onComplete: () -> Unit
) : FlowCollector<StreamEvent> {

    /**
     * Both Partial and Complete write into messages.last(), so the list must already end with a
     * placeholder for the reply. An empty list throws NoSuchElementException.
     */
    override suspend fun emit(value: StreamEvent) {
        val messages = viewModel.messages

        when (value) {
            StreamEvent.Idle -> {
                // Nothing to do
            }

            is StreamEvent.Partial -> {
                messages.last().apply {
                    message = value.text
                }
                // The same mutable list is passed on each time, not a copy.
                onMessages.invoke(messages)
            }

            is StreamEvent.Complete -> {
                // Set the final text and mark the message as completed
                messages.last().apply {
                    message = value.text
                    completed = true
                    // shouldSkip is evaluated on the final text just assigned.
                    skipItForRequest = viewModel.chatUseCase.repository.shouldSkip(message)
                }
                with(viewModel) {
                    with(chatUseCase) {
                        // Saving happens before the UI and state updates, so a failing save stops
                        // the rest of Complete.
                        saveMessage(
                            getCharacter().id,
                            messages.last()
                        )
                    }
                }
                onMessages.invoke(messages)
                viewModel.updateFlowState(NormalState(messages))
                viewModel.sendImageMessage(true)
                // onComplete runs last, after the state has become NormalState and the image
                // message has been requested.
                onComplete.invoke()
            }

            is StreamEvent.Failed -> {
                // Failed leaves the partial text in the last message and does not call onComplete.
                viewModel.updateFlowState(ErrorState)
            }
        }
    }
}
