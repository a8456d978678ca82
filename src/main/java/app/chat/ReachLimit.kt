/*
 * A chat state that carries the message list once the limit is reached.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

data class ReachLimit(
    val list: MutableList<MessageEntity>
) : ChatState {
}
