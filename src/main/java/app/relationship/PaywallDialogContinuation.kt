/*
 * Runs, with the fragment's activity, a supplier using selector 1, which navigates to character
 * customization.
 */
package app.relationship

import app.navigation.runWithActivity
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment

suspend fun showPaywallDialog(fragment: RelationshipFragment) {
    fragment.runWithActivity { RelationshipFragmentSupplier(fragment, 1)() }
}
