/*
 * Collects the messages state of the view model with a ChatMessageCollector for one character;
 * collectLatest cancels work on an older value once a newer one arrives.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import kotlinx.coroutines.flow.collectLatest

class GirlChatCollector(
    private val fragment: ChatFragment,
    private val character: NewGirlEntity
) {

    suspend fun collect() {
        fragment.chatViewModel.messagesState.collectLatest(ChatMessageCollector(fragment, character))
    }
}
