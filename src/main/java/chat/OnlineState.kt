package chat

import app.chat.ChatState
import com.lordetix.zenvato.domain.entities.MessageEntity

/** Not a data class: the view model writes the streamed reply into the same entities, and each new state must still reach the screen. */
class OnlineState(val messages: List<MessageEntity>) : ChatState
