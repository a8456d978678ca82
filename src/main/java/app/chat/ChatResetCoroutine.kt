/*
 * Calls sendImageMessage(true) on the view model and then runs the onDone callback.
 */
package app.chat

internal class ChatResetCoroutine(
    private val viewModel: ChatViewModel,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        viewModel.sendImageMessage(true)
        onDone()
    }
}
