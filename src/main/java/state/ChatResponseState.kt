/*
 * Initial is nested here; ReplyFailed, ReplyReceived and TextEvent implement the interface from
 * their own packages.
 */
package state

/**
 * What one chat request has produced so far, as ChatRepositoryImpl hands it on: Initial before
 * anything arrives, then the streamed text, the finished reply, or a failure.
 */
interface ChatResponseState {
    object Initial : ChatResponseState
}
