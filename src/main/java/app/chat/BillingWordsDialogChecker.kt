/*
 * Mirrors checkBillingDialog: after a 500 ms delay it opens a paywall for a visible fragment
 * without a subscription and with a loaded paywall. It differs only in reading the
 * IS_NEED_TO_SHOW_BILLING_DIALOG_WORDS flag, passing the "premium_topic" route and giving
 * ChatFragmentProvider 8 instead of 7.
 */
package app.chat

import android.content.Context
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.delay
import paywall2.PaywallController

internal suspend fun ChatFragment.checkBillingWordsDialog() {
    delay(500)
    if (isVisible) {
        // Falls back to the bundled default when the remote value is unset or Firebase is unavailable
        val details = try {
            val remoteValue = FirebaseRemoteConfig.getInstance().getValue("IS_NEED_TO_SHOW_BILLING_DIALOG_WORDS").asLong()
            // A remote 0 falls through to the default, so a nonzero remote value always takes
            // precedence.
            if (remoteValue == 0L) {
                RemoteConfigHelper.configDefaults["IS_NEED_TO_SHOW_BILLING_DIALOG_WORDS"] as Long
            } else {
                remoteValue
            }
        } catch (e: IllegalStateException) {
            RemoteConfigHelper.configDefaults["IS_NEED_TO_SHOW_BILLING_DIALOG_WORDS"] as Long
        }
        // The dialog needs all three conditions at once; a flag of 1 or an active subscription
        // skips it.
        if (details == 2L && !chatViewModel.isUserHaveSubscription() && paywall != null) {
            val chatFragmentContext: Context = requireContext()
            val paywallVm = shopViewModel
            val chatFragmentActivity = requireActivity()
            PaywallController(
                chatFragmentContext,
                paywallVm,
                chatFragmentActivity,
                "premium_topic"
            ).also { cancellable = it }
                .show(ChatFragmentProvider(this, 8))
        }
    }
}
