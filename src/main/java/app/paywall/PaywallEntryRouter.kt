/*
 * Chooses what to launch when PaywallFragment4 opens, based on the screenId read from the
 * fragment's arguments. Most source screens map to a PaywallFragmentLambda with a mode code,
 * launched through launchInScope. The push entry instead launches a PaywallShowAction built from
 * the current character. The SearchingPerfectMatchFragment entry may navigate directly when the
 * match paywall mode is 2.
 */
package app.paywall

import android.util.Log
import app.navigation.launchInScope
import app.splash.SplashViewModel
import app.ui.callbacks.PaywallShowAction
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment4
import com.bumptech.glide.findNavController

class PaywallEntryRouter(
    private val fragment: PaywallFragment4
) {
    suspend fun route() {
        // Missing or unreadable arguments fall back to "unknown", which reaches the else branch
        // and launches mode 4.
        val previousScreen = try {
            AppContextProvider.fromBundle(fragment.requireArguments()).screenId
        } catch (e: Exception) {
            "unknown"
        }
        Log.d("tag_new_nav", "previousScreen $previousScreen")
        when (previousScreen) {
            "start" -> launchInScope(PaywallFragmentLambda(fragment, 0), fragment)
            "start_after_first" -> launchInScope(PaywallFragmentLambda(fragment, 0), fragment)
            "start_from_push" -> {
                val isSecondMode = ChatLimitHelper.pushPaywallMode() == 2L
                val entity = (fragment.navViewModel.value as SplashViewModel).getCurrentCharacter()
                launchInScope(PaywallShowAction(fragment, entity, isSecondMode, 4), fragment)
            }
            "SearchingPerfectMatchFragment" -> {
                if (ChatLimitHelper.matchPaywallMode() == 2L) {
                    // If getting the fallback character or navigating throws, the catch yields
                    // false and mode 1 is launched; on success nothing is launched.
                    if (!try {
                            val characterEntity = (fragment.navViewModel.value as SplashViewModel).getFallbackCharacter()
                            findNavController(fragment).navigate(R.id.ixneVikFragment, null, null)
                            true
                        } catch (e: Exception) { false }
                    ) launchInScope(PaywallFragmentLambda(fragment, 1), fragment)
                } else {
                    launchInScope(PaywallFragmentLambda(fragment, 2), fragment)
                }
            }
            "back_chat_billing" -> launchInScope(PaywallFragmentLambda(fragment, 3), fragment)
            else -> launchInScope(PaywallFragmentLambda(fragment, 4), fragment)
        }
    }
}
