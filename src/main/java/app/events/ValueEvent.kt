package app.events

import state.ChatResponseState

/** The reply text streamed so far (the whole text, not only the newest piece). */
data class ValueEvent(val text: String) : ChatResponseState
