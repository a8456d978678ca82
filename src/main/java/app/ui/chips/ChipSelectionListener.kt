/*
 * Keeps at most three chip positions in SharedStateHelper.secondary, reporting the set as a list
 * after each change and showing a chip's icon only while it is selected.
 */
package app.ui.chips

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import app.storage.SharedStateHelper

class ChipSelectionListener(
    private val owner: SharedStateHelper,
    private val position: Int,
    private val onSelectedListChanged: (List<Int>) -> Unit,
    private val chip: Chip
) : CompoundButton.OnCheckedChangeListener {

    private val maxSelected = 3

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            (owner.secondary as MutableSet<Int>).remove(position)
            onSelectedListChanged((owner.secondary as MutableSet<Int>).toList())
            chip.isChipIconVisible = false
        } else {
            if ((owner.secondary as MutableSet<Int>).size >= maxSelected) {
                // Refuses a fourth pick: unchecking re-enters this listener's false branch, which
                // removes nothing and reports the unchanged list.
                chip.isChecked = false
            } else {
                (owner.secondary as MutableSet<Int>).add(position)
                onSelectedListChanged((owner.secondary as MutableSet<Int>).toList())
                chip.isChipIconVisible = true
            }
        }
    }
}
