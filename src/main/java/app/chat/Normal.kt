/*
 * A chat state that carries the current message list.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

data class Normal(
    val list: MutableList<MessageEntity>
) : ChatState {
}
