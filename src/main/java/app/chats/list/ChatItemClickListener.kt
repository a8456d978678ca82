/*
 * Routes a tap on one part of a chat row to one of the adapter's callbacks, always passing the
 * row's character, with kind picking the callback.
 */
package app.chats.list

import android.view.View
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.ItemChats

// kind: 0 gallery icon, 1 whole row, 2 unread badge, otherwise avatar
internal class ChatItemClickListener(
    private val adapter: ChatsAdapter,
    private val chats: ItemChats,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> adapter.onGalleryClick(chats.character)
            // A whole-row tap opens the chat only when the adapter's mode is 2, and any other mode
            // opens the result screen.
            1 -> if (adapter.mode == 2) {
                adapter.onChatOpen(chats.character)
            } else {
                adapter.onResultOpen(chats.character)
            }
            2 -> adapter.onChatOpen(chats.character)
            else -> adapter.onResultOpen(chats.character)
        }
    }
}
