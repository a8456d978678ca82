/*
 * A chat state marker with no data; one shared instance serves all callers.
 */
package chat

import app.chat.ChatState

object RefreshState : ChatState
