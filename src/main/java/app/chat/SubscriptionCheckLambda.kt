/*
 * Sends the start prompt for the given character only if the view model has a character and the
 * user has a subscription.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity

suspend fun subscriptionCheckLambda(viewModel: ChatViewModel, character: NewGirlEntity, onMessagesUpdate: (List<MessageEntity>) -> Unit) {
    if (viewModel.character != null) {
        if (viewModel.isUserHaveSubscription()) {
            viewModel.sendStartPrompt(character, false, callback = onMessagesUpdate)
        }
    }
}
