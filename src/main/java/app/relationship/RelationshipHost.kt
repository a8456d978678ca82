/*
 * Implements RelationshipListener for the first character-creation flow. The paywall and reward
 * taps both launch the same checkPaywall in the fragment's lifecycleScope, and a plain select
 * writes the option into the new character.
 */
package app.relationship

import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment
import kotlinx.coroutines.launch

/**
 * The relationship step's answer to its options: a locked one opens the paywall, an ad-locked one
 * the paywall as well, any other one becomes the new character's relationship.
 */
class RelationshipHost(val fragment: RelationshipFragment) : RelationshipListener {
    override fun onRelationshipPaywallClick(entity: CharacterCreationOptionsEntity) {
        // Runs in lifecycleScope, so the check ends if the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch { checkPaywall(fragment) }
    }

    /** No reward ad is wired to this step, so an ad-locked option opens the paywall too. */
    override fun onRelationshipRewardClick(entity: CharacterCreationOptionsEntity) {
        fragment.lifecycleScope.launch { checkPaywall(fragment) }
    }

    override fun onRelationshipSelect(entity: CharacterCreationOptionsEntity) {
        // The relationship is stored before refreshList, so the redrawn list shows the new choice.
        fragment.viewModel.newGirl.relationship = entity.relationShip
        fragment.refreshList()
    }
}
