/*
 * Suspends while the fragment navigates to the simple paywall with source premium_girl, the view
 * model's fully-loaded flag and ACTION_19; the caller logs analytics first.
 */
package ui.girlselect

import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple

class PaywallCoroutine(
    private val fragment: ChooseGirlFragment
) {

    suspend operator fun invoke() {
        fragment.navigateToPaywallSimple(
            "premium_girl",
            fragment.chooseGirlViewModel.isPaywallFullyLoaded(),
            DialogOwner.ACTION_19
        )
    }
}
