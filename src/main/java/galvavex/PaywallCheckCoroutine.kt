package galvavex

import com.lordetix.zenvato.presentation.fragments.create_character_2.filrty.GalvaVex2Fragment
import navigation.navigateToPaywallSimple
import paywall.PaywallVariant

class PaywallCheckCoroutine(
    private val fragment: GalvaVex2Fragment,
) {
    /**
     * Navigates to the paywall under trigger "choose_flirty_5_lvl", passing the view model's
     * loaded flag so the paywall knows its readiness.
     */
    suspend fun run() {
        fragment.navigateToPaywallSimple(
            triggerName = "choose_flirty_5_lvl",
            isPaywallFullyLoaded = fragment.viewModel.isPaywallFullyLoaded(),
            PaywallVariant.CREATE_CHARACTER,
        )
    }
}
