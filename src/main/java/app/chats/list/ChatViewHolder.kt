/*
 * Holds a chat row's bound views together with the adapter that created it.
 */
package app.chats.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding

class ChatViewHolder(
    val adapter: ChatsAdapter,
    val binding: ItemCardBinding
) : RecyclerView.ViewHolder(binding.root)
