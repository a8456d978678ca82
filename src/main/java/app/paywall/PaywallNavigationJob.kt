/*
 * Chooses where the user goes when the second paywall finishes, based on its previousScreen
 * argument. Most branches pass finishPaywall a PostPurchaseAction with a numeric code. The push
 * branch passes a SpecificPhotoAction for the current character instead. The searching branch may
 * navigate straight to a destination.
 */
package app.paywall

import actions.SpecificPhotoAction
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.navigation.finishPaywall
import app.util.ChatLimitHelper
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment2

suspend fun navigateFromPreviousScreen(fragment: PaywallFragment2) {
    // Stays "unknown" when parsing fails. That value matches no named case, so it takes the else
    // branch with code 4.
    var previousScreen = "unknown"

    try {
        val args = PaywallFragmentArgs.fromBundle(fragment.requireArguments())
        previousScreen = args.previousScreen
    } catch (e: Exception) {

    }

    Log.d("tag_new_nav", "previousScreen $previousScreen")

    when (previousScreen) {
        "start" -> finishPaywall(PostPurchaseAction(fragment, 0), fragment)

        "start_after_first" -> finishPaywall(PostPurchaseAction(fragment, 0), fragment)

        "start_from_push" -> {
            // Only push photo mode 2 sets the flag given to SpecificPhotoAction; any other mode
            // passes false.
            val showSexyPhoto = ChatLimitHelper.pushPhotoMode() == 2L
            val currentCharacter =
                fragment.subscriptionViewModel.value.getCurrentCharacter()
            finishPaywall(
                SpecificPhotoAction(
                    fragment,
                    currentCharacter,
                    showSexyPhoto,
                    2
                ),
                fragment
            )
        }

        "back_chat_billing" -> {
            finishPaywall(PostPurchaseAction(fragment, 3), fragment)
        }

        "SearchingPerfectMatchFragment" -> {
            // Special navigation from searching screen
            val openGirlNow = ChatLimitHelper.searchingNavigationMode() == 2L
            if (openGirlNow) {
                // Direct navigation to ixneVikFragment after loading the fallback character
                try {
                    // Called before navigating, and its result is ignored. An exception from this
                    // call or from navigate falls back to finishPaywall with code 1.
                    fragment.subscriptionViewModel.value.getFallbackCharacter()

                    fragment.findNavController().navigate(R.id.ixneVikFragment)
                } catch (e: Exception) {
                    // Fallback to normal paywall completion if something goes wrong
                    finishPaywall(PostPurchaseAction(fragment, 1), fragment)
                }
            } else {
                finishPaywall(PostPurchaseAction(fragment, 2), fragment)
            }
        }

        else -> {
            // Default: finish paywall
            finishPaywall(PostPurchaseAction(fragment, 4), fragment)
        }
    }
}
