package gallery2

import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment
import paywall.showPremiumDialog
import paywallsource.PaywallOrigin

class PaywallLoadCoroutine(
    val fragment: GalleryCustomizationFragment
) {
    suspend fun run() {
        // Whether the paywall is fully loaded is resolved before the dialog opens, so the dialog
        // is told its loaded state up front.
        val isLoaded = fragment.viewModel.isPaywallFullyLoaded()
        showPremiumDialog(
            fragment,
            "gallery_customization",
            isLoaded,
            PaywallOrigin.GALLERY
        )
    }
}
