package app.ui.chips

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

class ChipItemCheckListener(
    private val owner: ChipGroupController,
    private val position: Int,
    private val item: OptionItem,
    private val chip: Chip
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Only checking matters; the selection callback runs even for locked items, and a locked item
     * is unchecked again instead of becoming the current selection.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            (owner.onItemSelected as (Int) -> Unit)(position)
            if (!item.isLocked) {
                owner.selectedPosition = position
            } else {
                chip.isChecked = false
            }
        }
    }
}
