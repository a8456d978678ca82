/*
 * Chooses where to go after the paywall from the previousScreen navigation argument. Any unmatched
 * value, including "unknown", returns to chat. Every route goes through safeNavigate except the
 * direct navigate to ixneVikFragment.
 */
package app.paywall

import android.util.Log
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment
import app.util.ChatLimitHelper
import navigation.safeNavigate

/**
 * Determines the previous screen and navigates accordingly.
 */
suspend fun PaywallFragment.navigateFromPreviousScreen() {
    // Parse the previousScreen argument, falling back to "unknown"
    val previousScreen = try {
        PaywallFragmentArgs.fromBundle(requireArguments()).previousScreen
    } catch (e: Exception) {
        "unknown"
    }

    Log.d("tag_new_nav", "previousScreen $previousScreen")

    when (previousScreen) {
        "start_from_push" -> {
            // Mode 2 makes showPaywallFragment receive existingChat true; any other value passes
            // false.
            val existingChat = ChatLimitHelper.getPushPaywallMode() == 2L
            val currentChar = subscriptionViewModel.value.getCurrentCharacter()

            safeNavigate({ showPaywallFragment(currentChar, existingChat) }, this)
        }
        "back_chat_billing" -> {
            safeNavigate({ navigateBackToChat() }, this)
        }
        "start", "start_after_first" -> {
            safeNavigate({ navigateToGirlReveal() }, this)
        }
        "SearchingPerfectMatchFragment" -> {
            val showedCharacter = ChatLimitHelper.getSearchPaywallMode() == 2L

            if(showedCharacter){
                try {
                    // The result is discarded; only whether this throws decides between the girl
                    // reveal and ixneVikFragment.
                    subscriptionViewModel.value.getFallbackCharacter()
                } catch (e: Exception) {
                    safeNavigate({ navigateToGirlReveal() }, this)
                    // Returning skips the direct navigate, so only one navigation runs.
                    return
                }

                try {
                    // Mode values other than 2 go straight to the girl reveal, and a failed
                    // navigate here also falls back to it.
                    findNavController().navigate(R.id.ixneVikFragment, null, null)
                } catch (e: Exception) {
                    safeNavigate({ navigateToGirlReveal() }, this)
                }
            }else{
                safeNavigate({ navigateToGirlReveal() }, this)
            }
        }
        else -> {
            safeNavigate({ navigateBackToChat() }, this)
        }
    }
}
