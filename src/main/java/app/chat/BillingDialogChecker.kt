/*
 * After a 500 ms delay, shows a paywall only if the chat fragment is still visible, the
 * IS_NEED_TO_SHOW_BILLING_DIALOG remote flag resolves to 2, the user has no subscription and a
 * paywall has already been loaded. The new PaywallController is stored in cancellable before show
 * is called, so the fragment holds a reference to the dialog it opened.
 */
package app.chat

import android.content.Context
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.delay
import paywall2.PaywallController

internal suspend fun ChatFragment.checkBillingDialog() {
    delay(500)
    // isVisible is checked after the delay, so the dialog is skipped if the fragment was hidden
    // during the wait.
    if (isVisible) {
        // Falls back to the bundled default when the remote value is unset or Firebase is unavailable
        val details = try {
            val remoteValue = FirebaseRemoteConfig.getInstance().getValue("IS_NEED_TO_SHOW_BILLING_DIALOG").asLong()
            // A remote value of 0 counts as unset, so the bundled default decides; any nonzero
            // remote value, such as 1, overrides the default and, since it is not 2, suppresses
            // the dialog.
            if (remoteValue == 0L) {
                RemoteConfigHelper.configDefaults["IS_NEED_TO_SHOW_BILLING_DIALOG"] as Long
            } else {
                remoteValue
            }
        } catch (e: IllegalStateException) {
            RemoteConfigHelper.configDefaults["IS_NEED_TO_SHOW_BILLING_DIALOG"] as Long
        }
        // paywall is filled by loadPaywall; until that has run, this check shows nothing.
        if (details == 2L && !chatViewModel.isUserHaveSubscription() && paywall != null) {
            val chatFragmentContext: Context = requireContext()
            val paywallVm = shopViewModel
            val chatFragmentActivity = requireActivity()
            PaywallController(
                chatFragmentContext,
                paywallVm,
                chatFragmentActivity,
                "image_route"
            ).also { cancellable = it }
                .show(ChatFragmentProvider(this, 7))
        }
    }
}
