/*
 * Leaves the paywall for a destination chosen by the previousScreen navigation argument and, for
 * some values, by ChatLimitHelper modes; most branches run their navigation through launchInScope
 * with the fragment.
 */
package app.paywall

import android.util.Log
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment3
import app.navigation.launchInScope
import app.navigation.popToMainFragment
import app.navigation.showMainFragment
import app.util.ChatLimitHelper

private suspend fun navigateFromPreviousScreen(fragment: PaywallFragment3) {
    // Missing or unparsable arguments give "unknown", which matches no case and takes the last
    // branch.
    val previousScreen = try {
        val safeArgs = PaywallFragmentArgs.fromBundle(fragment.requireArguments())
        safeArgs.previousScreen
    } catch (error: Exception) {
        "unknown"
    }

    Log.d("tag_new_nav", "previousScreen $previousScreen")

    when (previousScreen) {
        "SearchingPerfectMatchFragment" -> {
            when (ChatLimitHelper.searchingMatchMode()) {
                2L -> {
                    // In mode 2 the fallback character lookup runs first; if it or the navigation
                    // throws, the main fragment is shown instead.
                    try {
                        fragment.navViewModel.value.getFallbackCharacter()
                        val ixneVikFragment = R.id.ixneVikFragment

                        com.bumptech.glide.c_2.i(fragment).k(ixneVikFragment, null, null)
                    } catch (error: Exception) {
                        launchInScope({
                            fragment.showMainFragment(null)
                        }, fragment)
                    }
                }

                else -> {
                    launchInScope({
                        fragment.showMainFragment(null)
                    }, fragment)
                }
            }
        }
        "start", "start_after_first" -> {
            // Both start values show the main fragment, while back_chat_billing pops back to it.
            launchInScope({
                fragment.showMainFragment(null)
            }, fragment)
        }
        "back_chat_billing" -> {
            launchInScope({
                fragment.popToMainFragment()
            }, fragment)
        }
         "start_from_push" -> {
             // Push mode 2 marks the paywall as opened from chat; the current character is read
             // before the navigation is launched.
             val isFromChat = ChatLimitHelper.pushPaywallMode() == 2L
             val character = fragment.navViewModel.value.getCurrentCharacter()
             launchInScope({
                 fragment.showPaywallAndNavigate(
                     character = character,
                     isFromChat = isFromChat
                 )
            }, fragment)

        }
        else -> {
            launchInScope({
                com.bumptech.glide.c_2.i(fragment).m()
            }, fragment)
        }
    }
}
