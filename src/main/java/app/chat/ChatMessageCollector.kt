/*
 * Consumes chat events from a flow and applies each one to the view model's message list. The last
 * list entry is treated as the reply being built. Chunks overwrite its text, and completion
 * finalises it. Completion also adds experience to the character, stores the message, clears
 * apiMessageSent and may trigger an image message. Errors set an error state and clear the flag.
 */
package app.chat

import app.events.ChatEvent
import app.events.ErrorEvent
import app.events.IgnoredEvent
import app.events.MessageChunkEvent
import app.events.MessageCompleteEvent
import app.util.ChatLimitHelper
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import kotlinx.coroutines.flow.FlowCollector

class ChatMessageCollector(
    val viewModel: ChatViewModel,
    val onMessages: (List<MessageEntity>) -> Unit,
    val onLimit: () -> Unit
): FlowCollector<ChatEvent> {
    override suspend fun emit(value: ChatEvent) {
        if (value == IgnoredEvent) {
            return
        }
        if (value is MessageChunkEvent) {
            // The chunk replaces the last message's text rather than appending to it. This needs a
            // non-empty list.
            viewModel.messages.last().message = value.text
            onMessages.invoke(viewModel.messages)
            return
        }
        if (value is MessageCompleteEvent) {
            // Remote value, falling back to the bundled default when it is zero or unavailable
            val messagesBeforeLevel = try {
                FirebaseRemoteConfig.getInstance().getLong("MESSAGES_BEFORE_LEVEL").let {
                    if (it == 0L) RemoteConfigHelper.defaults["MESSAGES_BEFORE_LEVEL"] as Long else it
                }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.defaults["MESSAGES_BEFORE_LEVEL"] as Long
            }
            // Uses integer division. A value of 10 gives 12 experience per message, 7 gives 17,
            // and anything above 120 gives 0.
            val expPerMessage = (120 / messagesBeforeLevel.toInt())
            // The same amount is added to the stored row and to the in-memory character, so the
            // two stay in step.
            val girlFromDb =
                viewModel.girlCreateDao.getGirlById(viewModel.character.id)
            viewModel.girlCreateDao.updateGirl(
                girlFromDb.copy(exp = girlFromDb.exp + expPerMessage)
            )
            viewModel.character.exp += expPerMessage
            viewModel.messages.last().message = value.text
            viewModel.messages.last().completed = true
            viewModel.messages.last().skipItForRequest = viewModel.chatUseCase.removeCommandsFromText(
                viewModel.messages.last().message
            )
            // Persists the finished message under the character's id.
            viewModel.chatUseCase.update(viewModel.character.id.toLong(), viewModel.messages.last())
            viewModel.messagesFlow.i(Normal(viewModel.messages))
            // The limit callback runs only after the completed message is stored.
            if (viewModel.messages.last().isPremiumTopic()) {
                onLimit.invoke()
            }
            viewModel.apiMessageSent = false
            // Counts only messages not sent by the user.
            val assist = viewModel.messages.filter { !it.sentByUser }
            val sendImageAfter4And8Messages = try {
                FirebaseRemoteConfig.getInstance()["SEND_IMAGE_AFTER_4_AND_8_MESSAGES"].asLong().let {
                    if (it == 0L) RemoteConfigHelper.defaults["SEND_IMAGE_AFTER_4_AND_8_MESSAGES"] as Long else it
                }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.defaults["SEND_IMAGE_AFTER_4_AND_8_MESSAGES"] as Long
            }
            // With a value of 2, an image goes out at exactly 6 assistant messages (first = true)
            // or 11 (first = false). Other counts fall back to the first-image check. Any other
            // setting uses only that check.
            if (sendImageAfter4And8Messages == 2L) {
                if (assist.size == 6) {
                    viewModel.sendImageMessage(first = true)
                } else if (assist.size == 11) {
                    viewModel.sendImageMessage(first = false)
                } else if (ChatLimitHelper.canSendFirstImage()) {
                    viewModel.sendFirstImageMessage(onMessages)
                }
            } else {
                if (ChatLimitHelper.canSendFirstImage()) {
                    viewModel.sendFirstImageMessage(onMessages)
                }
            }
            return
        }
        // Event types not matched above are ignored.
        if (value is ErrorEvent) {
            viewModel.messagesFlow.i(ErrorState)
            viewModel.apiMessageSent = false
        }
    }
}
