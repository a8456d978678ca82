package domain

import state.ChatResponseState

/** The reply of a single (not streamed) chat request. */
data class ReplyReceived(val text: String) : ChatResponseState
