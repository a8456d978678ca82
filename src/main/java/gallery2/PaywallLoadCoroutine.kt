/*
 * Asks the view model whether the paywall is fully loaded, then navigates there, tagged
 * gallery_customization, with an empty callback.
 */
package gallery2

import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment
import app.navigation.navigateToPaywallSimple

class PaywallLoadCoroutine(
    val fragment: GalleryCustomizationFragment
) {
    suspend fun run() {
        val isLoaded = fragment.viewModel.isPaywallFullyLoaded()
        fragment.navigateToPaywallSimple(
            "gallery_customization",
            isLoaded
        ) {}
    }
}
