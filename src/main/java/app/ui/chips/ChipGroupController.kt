/*
 * Fills a ChipGroup with one checkable chip per OptionItem and routes each chip's events back to
 * this controller. Check changes go to ChipItemCheckListener, which reads and updates
 * selectedPosition and calls onItemSelected. Clicks go to ItemClickListener, which calls
 * onItemClickListener. Both callbacks are lateinit, so they must be assigned before the user
 * touches a chip.
 */
package app.ui.chips

import androidx.core.view.ViewCompat
import app.navigation.dpToPx
import com.lordetix.zenvato.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Chip list state: the selected index and two callbacks, the selection and the click.
 */
class ChipGroupController {

    var selectedPosition: Int = 0
    val target: Any
    lateinit var onItemSelected: (Int) -> Unit
    lateinit var onItemClickListener: (Int) -> Unit

    constructor(chipGroup: ChipGroup) {
        this.target = chipGroup
    }

    fun populateChips(selectedItemPosition: Int, chipTitle: List<OptionItem>) {
        selectedPosition = selectedItemPosition
        val flowControl = target as ChipGroup
        // Clearing first keeps child indexes equal to list indexes, which ChipItemCheckListener
        // relies on when it re-checks the chip at selectedPosition.
        flowControl.removeAllViews()
        // Selection is required and single, so tapping the checked chip cannot leave the group
        // empty.
        flowControl.isSelectionRequired = true
        flowControl.isSingleSelection = true

        chipTitle.forEachIndexed { index, item ->
            val chip = Chip(flowControl.context, null).apply {
                id = ViewCompat.generateViewId()
                text = item.title
                isCheckable = true
                isCheckedIconVisible = false
                isChecked = (index == selectedItemPosition)

                shapeAppearanceModel = shapeAppearanceModel.withCornerSize(dpToPx(9).toFloat())
                chipBackgroundColor = context.getColorStateList(R.color.bg_chip_solid)
                chipStrokeColor = context.getColorStateList(R.color.new_orange)
                chipStrokeWidth = dpToPx(1).toFloat()

                setChipIconResource(R.drawable.ic_chip_locked)
                isChipIconVisible = item.isLocked

                setTextColor(context.getColorStateList(R.color.bg_chip_text))
                setChipMinHeightResource(R.dimen.chip_height)
                setOnCheckedChangeListener(ChipItemCheckListener(this@ChipGroupController, index, item, this))
                setOnClickListener(ItemClickListener(this@ChipGroupController, index))
            }

            flowControl.addView(chip)
        }
    }
}
