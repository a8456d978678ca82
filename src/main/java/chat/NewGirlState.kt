/*
 * A stateless chat state marker with no messages and one shared instance.
 */
package chat

import app.chat.ChatState

object NewGirlState : ChatState
