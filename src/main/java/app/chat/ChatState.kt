package app.chat

/** A state of the chat screen, as ChatViewModel publishes it and ChatFragment renders it. */
interface ChatState
