package ui.girlselect

import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import app.dialogs.DialogOwner
import app.navigation.NavigationKt

class PaywallCoroutine(
    private val fragment: ChooseGirlFragment
) {

    /**
     * This opens the same "premium_girl" paywall with ACTION_19 and logs nothing.
     * ChooseGirlFragmentAction logs the event before launching this.
     */
    suspend operator fun invoke() {
        NavigationKt.openPaywall(
            fragment,
            "premium_girl",
            fragment.getChooseGirlViewModel().isPaywallFullyLoaded(),
            DialogOwner.ACTION_19
        )
    }
}
