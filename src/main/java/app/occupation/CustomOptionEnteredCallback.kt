/*
 * Callback for text entered in the custom-entry dialog. It wraps the text in a new OptionItem at
 * the given position, makes that position the view model's selected index, and redraws the chips.
 * Kind 0 writes the occupation fields, and any other kind writes the relationship fields.
 */
package app.occupation

import androidx.fragment.app.Fragment
import app.ui.chips.ChipGroupController
import app.ui.chips.OptionItem
import com.lordetix.zenvato.presentation.fragments.create_character_2.occupation.Occupation2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.relationship.Relationship2Fragment

/**
 * The text typed for the custom entry (kind 0 occupation, 1 relationship) becomes that entry's
 * title and the selection, and the chips are drawn again.
 */
class CustomOptionEnteredCallback(
    private val fragment: Fragment,
    private val position: Int,
    private val controller: ChipGroupController,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The typed text is used for both string fields of the option.
        val custom = OptionItem(text, text, true)
        if (kind == 0) {
            val viewModel = (fragment as Occupation2Fragment).viewModel
            // The view model gets a new list with one slot replaced rather than an edit of its old
            // one. A position outside the list throws IndexOutOfBoundsException.
            viewModel.occupations = viewModel.occupations.toMutableList().also { it[position] = custom }
            // Example: position 3 with text "Pilot" puts "Pilot" in slot 3 and sets
            // occupationIndex to 3.
            viewModel.occupationIndex = position
            // Runs after the list and index are both stored, so the redraw shows the new entry
            // checked.
            controller.populateChips(position, viewModel.occupations)
        } else {
            val viewModel = (fragment as Relationship2Fragment).viewModel
            viewModel.relationships = viewModel.relationships.toMutableList().also { it[position] = custom }
            viewModel.relationshipIndex = position
            controller.populateChips(position, viewModel.relationships)
        }
    }
}
