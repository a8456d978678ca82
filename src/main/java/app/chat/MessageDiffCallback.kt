/*
 * Identity pairs time with sentByUser, so a user message and a reply with the same timestamp stay
 * separate rows. Any difference that MessageEntity's equals finds makes DiffUtil rebind the row in
 * place.
 */
package app.chat

import androidx.recyclerview.widget.DiffUtil
import com.lordetix.zenvato.domain.entities.MessageEntity

/**
 * A message keeps its creation time as its identity; its text and flags may change while the reply
 * streams in.
 */
object MessageDiffCallback : DiffUtil.ItemCallback<MessageEntity>() {
    override fun areItemsTheSame(oldItem: MessageEntity, newItem: MessageEntity): Boolean =
        oldItem.time == newItem.time && oldItem.sentByUser == newItem.sentByUser

    override fun areContentsTheSame(oldItem: MessageEntity, newItem: MessageEntity): Boolean =
        oldItem == newItem
}
