/*
 * Runs deferred updates on the chat list, picking one of two behaviours by mode.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

class ChatScrollRunnable(
    val fragment: ChatFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            // Mode 0 does a full refresh only when the list is idle and not computing layout.
            // Otherwise it does nothing, and nothing here retries.
            0 -> {
                if (!fragment.binding!!.rvChat.isComputingLayout &&
                    fragment.binding!!.rvChat.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        fragment.binding!!.rvChat.stopScroll()
                        fragment.chatAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                fragment.binding!!.rvChat.stopScroll()
                fragment.chatAdapter.notifyItemChanged(0)
                fragment.lastItemId = fragment.chatAdapter.getItemId(0)
            }
        }
    }
}
