package chat

import app.chat.ChatState
import com.lordetix.zenvato.domain.entities.MessageEntity

/** Not a data class: the view model writes the streamed reply into the same entities, and each new state must still reach the screen.
 * Newest first: the chat screen lays its list out reversed, adapter position 0 at the bottom. */
class OnlineState(messages: List<MessageEntity>) : ChatState { val messages = messages.reversed() }
