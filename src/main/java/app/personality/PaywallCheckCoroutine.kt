/*
 * Sends the personality fragment to the paywall under the "choose_personality" key, passing
 * whether the view model reports it fully loaded.
 */
package app.personality

import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.create_character_2.personality.Personality2Fragment

internal suspend fun checkPaywall(fragment: Personality2Fragment) {
    fragment.navigateToPaywallSimple(
        "choose_personality",
        fragment.viewModel.isPaywallFullyLoaded(),
        DialogOwner.CHOOSE_PERSONALITY
    )
}
