/*
 * Dismiss handler for the custom-entry dialog. It returns early when the option reports
 * isSelectable. Otherwise it redraws the chips from the view model's stored index and list, so the
 * check goes back to the stored selection.
 */
package app.occupation

import androidx.fragment.app.Fragment
import app.ui.chips.ChipGroupController
import app.ui.chips.OptionItem
import com.lordetix.zenvato.presentation.fragments.create_character_2.occupation.Occupation2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.relationship.Relationship2Fragment

/**
 * Closing the custom-entry dialog keeps a custom entry that already has its text; one that has
 * none gives the check back to the earlier selection (kind 0 occupation, 1 relationship).
 */
class CustomOptionDismissedCallback(
    private val option: OptionItem,
    private val fragment: Fragment,
    private val position: Int,
    private val controller: ChipGroupController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Nothing is redrawn in this case, so the chips stay as they are.
        if (option.isSelectable()) {
            return
        }
        // Any kind other than 0 takes the relationship branch.
        if (kind == 0) {
            val viewModel = (fragment as Occupation2Fragment).viewModel
            // Example: occupationIndex 2 with a dismissed, empty custom entry at 5 redraws the
            // chips with 2 checked, because only CustomOptionEnteredCallback moves the index.
            controller.populateChips(viewModel.occupationIndex, viewModel.occupations)
        } else {
            val viewModel = (fragment as Relationship2Fragment).viewModel
            controller.populateChips(viewModel.relationshipIndex, viewModel.relationships)
        }
    }
}
