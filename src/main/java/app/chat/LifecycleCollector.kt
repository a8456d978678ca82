/*
 * Runs collectChatState while the fragment is STARTED, cancelling it when the fragment stops and
 * restarting it on each start.
 */
package app.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

internal suspend fun ChatFragment.collectLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectChatState()
    }
}
