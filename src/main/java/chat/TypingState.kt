package chat

import app.chat.ChatState
import com.lordetix.zenvato.domain.entities.MessageEntity

class TypingState(val messages: List<MessageEntity>) : ChatState
