package app.relationship

import actions.ActivityActions
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment

suspend fun showPaywallDialog(fragment: RelationshipFragment) {
    // Selector 1 makes the supplier navigate to the character customization screen.
    ActivityActions.perform(fragment.requireActivity(), RelationshipFragmentSupplier(fragment, 1))
}
