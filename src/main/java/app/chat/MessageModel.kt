/*
 * Plain pair of sender and message text, with data-class equality and copy.
 */
package app.chat

data class MessageModel(
    val sender: String,
    val text: String
)
