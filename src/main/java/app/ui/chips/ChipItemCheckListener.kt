package app.ui.chips

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class ChipItemCheckListener(
    private val owner: ChipGroupController,
    private val position: Int,
    private val item: OptionItem,
    private val chip: Chip
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Only checking another chip than the current selection matters; the selection callback runs
     * even for locked items, and a locked item gives the check back to the current selection
     * instead of becoming it.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked && position != owner.selectedPosition) {
            (owner.onItemSelected as (Int) -> Unit)(position)
            if (!item.isLocked) {
                owner.selectedPosition = position
            } else {
                val group = chip.parent as ChipGroup
                group.check(group.getChildAt(owner.selectedPosition).id)
            }
        }
    }
}
