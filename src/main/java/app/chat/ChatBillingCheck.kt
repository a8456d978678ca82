/*
 * Opens the paywall from the chat screen and drops the chat screen from the back stack. It also
 * passes a callback that sets showBilling on the view model, for use when the paywall is not fully
 * loaded.
 */
package app.chat

import androidx.navigation.NavOptions
import app.navigation.navigateToPaywall
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

suspend fun chatBillingCheck(fragment: ChatFragment) {
    fragment.navigateToPaywall(
        previousScreen = "back_chat_billing",
        navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.chatFragment, true)
            .build(),
        isPaywallLoaded = fragment.chatViewModel.isPaywallFullyLoaded(),
        onPaywallNotLoadedAction = {
            fragment.chatViewModel.showBilling = true
        }
    )
}
