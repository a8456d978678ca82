/*
 * Chooses what the paywall screen launches based on the fragment's previousScreen argument. Most
 * screens map to a PaywallFragment5Provider mode from 0 to 4, which is launched at the end. The
 * perfect-match case with flag 2 returns early after its own calls, and so does the push case,
 * which launches a PaywallShowAction instead. If the arguments cannot be parsed, the value becomes
 * "unknown" and falls to mode 4.
 */
package app.paywall

import android.util.Log
import app.util.ChatLimitHelper
import app.navigation.launchInScope
import app.ui.callbacks.PaywallShowAction
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5

class NavigateFromPreviousScreen(private val fragment: PaywallFragment5) {
    /**
     * Written only on the start_from_push path and read right after: it is 1 when chatLimitFlag
     * returns 2, otherwise 0.
     */
    private var discountFlag: Int = 0
    
    suspend operator fun invoke() {
        // Any exception while reading the arguments, such as a missing bundle, yields "unknown",
        // which lands in the else branch and mode 4.
        val previousScreen = try { PaywallFragmentArgs.fromBundle(fragment.requireArguments()).previousScreen } catch (e: Exception) { "unknown" }
        Log.d("tag_new_nav", "previousScreen $previousScreen")
        val action = when {
            // Both start variants share mode 0; for example, "start_after_first" gives
            // PaywallFragment5Provider(fragment, 0).
            previousScreen == "start" || previousScreen == "start_after_first" -> PaywallFragment5Provider(fragment, 0)
            previousScreen == "SearchingPerfectMatchFragment" -> {
                // When perfectMatchFlag is 2 the paywall is skipped and navigation goes to
                // ixneVikFragment; if that throws, mode 1 is shown instead.
                if (ChatLimitHelper.perfectMatchFlag() == 2L) try { fragment.billingViewModel.value.fallbackCharacter(); com.bumptech.glide.c_2.i(fragment).k(R.id.ixneVikFragment, null, null); return } catch (e: Exception) { PaywallFragment5Provider(fragment, 1) } else PaywallFragment5Provider(fragment, 2)
            }
            previousScreen == "back_chat_billing" -> PaywallFragment5Provider(fragment, 3)
            previousScreen == "start_from_push" -> {
                discountFlag = if (ChatLimitHelper.chatLimitFlag() == 2L) 1 else 0
                val character = fragment.billingViewModel.value.currentCharacter()
                // Returns so the shared launch below is skipped; the boolean passed is true only
                // when chatLimitFlag returned 2.
                launchInScope(PaywallShowAction(fragment, character, discountFlag != 0, 5), fragment); return
            }
            else -> PaywallFragment5Provider(fragment, 4)
        }
        launchInScope(action, fragment)
    }
}
