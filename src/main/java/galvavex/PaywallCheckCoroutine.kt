/*
 * Opens the paywall under this screen's fixed key, passing the view model's fully-loaded flag; the
 * trailing callback does nothing.
 */
package galvavex

import com.lordetix.zenvato.presentation.fragments.create_character_2.filrty.GalvaVex2Fragment
import app.navigation.navigateToPaywallSimple

class PaywallCheckCoroutine(
    private val fragment: GalvaVex2Fragment,
) {
    suspend fun run() {
        fragment.navigateToPaywallSimple(
            "choose_flirty_5_lvl",
            fragment.viewModel.isPaywallFullyLoaded(),
        ) {}
    }
}
