/*
 * Stores the default paywall on the fragment; the billing checks show nothing while it is null.
 */
package app.chat

import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

internal suspend fun ChatFragment.loadPaywall() {
    paywall = chatViewModel.getDefaultPaywall();
}
