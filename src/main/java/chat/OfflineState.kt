package chat

import app.chat.ChatState
import com.lordetix.zenvato.domain.entities.MessageEntity

// Newest first: the chat screen lays its list out reversed, adapter position 0 at the bottom.
class OfflineState(messages: List<MessageEntity>) : ChatState { val messages = messages.reversed() }
