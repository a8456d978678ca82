package e3

import state.ChatResponseState

/** The streamed reply once the stream has ended. */
data class TextEvent(val text: String) : ChatResponseState
