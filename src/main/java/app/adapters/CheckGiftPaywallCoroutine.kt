/*
 * Opens the simple paywall from the character customization screen, with a one-time toast as the
 * failure fallback.
 */
package app.adapters

import app.navigation.navigateToPaywallSimple
import app.navigation.showToastOnce
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.character_customization.CharacterCustomizationFragment

suspend fun CharacterCustomizationFragment.checkGiftPaywall() {
    // previousScreen labels where the paywall was opened from, and the loaded flag is read from
    // the view model at call time.
    navigateToPaywallSimple(
        previousScreen = "gift_flirtly",
        isPaywallLoaded = viewModel.isPaywallFullyLoaded()
    ) {
        showToastOnce(requireContext(), requireContext().getString(R.string.failed_to_load))
    }
}
