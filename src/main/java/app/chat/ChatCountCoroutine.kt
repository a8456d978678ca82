/*
 * Reads the current character's id from the fragment's view model, asks freeMessageUseCase for its
 * image count, and passes that count as text to ChatCountLambda through runWithChatContext.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import app.navigation.runWithChatContext

internal class ChatCountCoroutine(
    private val fragment: ChatFragment,
    private val girl: NewGirlEntity
) {
    suspend fun run() {
        val fragment = fragment
        val girl = girl
        with(fragment.chatViewModel) {
            val id = getCharacter().id
            val total = freeMessageUseCase.countImages(id)
            val text = total.toString()
            // The trailing 0 fills ChatCountLambda's kind field, which its invoke never reads.
            fragment.runWithChatContext(ChatCountLambda(fragment, text, girl, 0))
        }
    }
}
