/*
 * Opens the paywall tagged "relationship", passing whether the view model reports it fully loaded,
 * and the shared DialogOwner paywall callback.
 */
package app.relationship

import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment

suspend fun checkPaywall(fragment: RelationshipFragment) {
    fragment.navigateToPaywallSimple(
        "relationship",
        fragment.viewModel.isPaywallFullyLoaded(),
        DialogOwner.paywallCallback
    )
}
