/*
 * Logs a gift-tap event, then opens the simple paywall tagged "bottom_gift_main" with the
 * fully-loaded flag and DialogOwner.ACTION_17; track suspends, so it must be called from a
 * coroutine.
 */
package app.chats.list

import android.os.Bundle
import analytics.Analytics
import com.lordetix.zenvato.presentation.fragments.main.chats_list.chats.ChatsFragment
import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple

class BottomGiftTracker(private val fragment: ChatsFragment) {
    suspend fun track() {
        Analytics.getInstance().logEvent(
            Bundle().apply { putInt("item", 1) },
            "sub_bottom_gift_main"
        )

        val isLoaded = fragment.chatsViewModel.isPaywallFullyLoaded()
        fragment.navigateToPaywallSimple(
            "bottom_gift_main", isLoaded,
            DialogOwner.ACTION_17
        )
    }
}
