/*
 * Opens the paywall from the chat screen and pops the chat screen inclusively. It then calls
 * checkPremium on the premium helper after navigation returns. If the paywall is not loaded, the
 * callback sets showBilling.
 */
package app.chat

import androidx.navigation.NavOptions
import appcontext.AppContextProvider
import app.navigation.navigateToPaywall
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

suspend fun chatSubscriptionCheck(fragment: ChatFragment) {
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
    AppContextProvider.getInstance().premiumHelper().checkPremium(1)
}
