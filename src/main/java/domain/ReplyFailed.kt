package domain

import state.ChatResponseState

/** The chat request failed: no reply came. */
object ReplyFailed : ChatResponseState
