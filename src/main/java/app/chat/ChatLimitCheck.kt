/*
 * Opens the paywall from the chat screen with the same options as the billing check, then calls
 * checkPremium on the shared premium helper.
 */
package app.chat

import androidx.navigation.NavOptions
import appcontext.AppContextProvider
import app.navigation.navigateToPaywall
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

suspend fun chatLimitCheck(fragment: ChatFragment) {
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
    // Runs only after navigateToPaywall returns, because both calls sit in one suspend function.
    AppContextProvider.getInstance().premiumHelper().checkPremium(1)
}
