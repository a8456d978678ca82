/*
 * Sends every emission of the paywall view model's state flow to a StateCollector bound to this
 * fragment.
 */
package app.chat

import collector.StateCollector
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

internal suspend fun ChatFragment.collectChatState() {
    paywallViewModel.value.stateFlow.collect(StateCollector(1, this))
}
