/*
 * Logs the sub_premium_girl event with item 1, then navigates to the simple paywall. It works like
 * PaywallCoroutine but uses ACTION_18 and does its own logging.
 */
package ui.girlselect

import analytics.Analytics
import android.os.Bundle
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple

class PremiumGirlCoroutine(
    private val fragment: ChooseGirlFragment
) {

    suspend operator fun invoke() {
        val bundle = Bundle()
        bundle.putInt("item", 1)
        // The event is logged before navigation starts, so it is recorded even if navigation
        // throws.
        Analytics.getInstance().logEvent(bundle, "sub_premium_girl")
        fragment.navigateToPaywallSimple(
            "premium_girl",
            fragment.chooseGirlViewModel.isPaywallFullyLoaded(),
            DialogOwner.ACTION_18
        )
    }
}
