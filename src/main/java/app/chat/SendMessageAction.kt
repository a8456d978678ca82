/*
 * Clears the input field, then sends the text through the view model with four fragment-bound
 * callbacks; needs a live binding.
 */
package app.chat

import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

suspend fun ChatFragment.sendMessageAction(message: String) {
    val view = binding!!
    view.input.setText("")
    chatViewModel.sendMessage(message,
        FragmentAction(this, 9),
        FragmentAction(this, 10),
        FragmentStep(this, 4),
        FragmentStep(this, 5))
}
