/*
 * A chat state singleton with no payload, compared by identity.
 */
package chat

import app.chat.ChatState

object SubscriptionActivatedState : ChatState
