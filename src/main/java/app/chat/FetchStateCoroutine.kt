/*
 * Returns the repository's state for the current character's id, typed only as Any?.
 */
package app.chat

internal class FetchStateCoroutine(private val viewModel: ChatViewModel) {
    suspend fun run(): Any? {
        with(viewModel.chatUseCase) {
            return repository.fetchState(viewModel.getCharacter().id)
        }
    }
}
