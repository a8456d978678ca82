package app.chooser

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class CheckedChangeRouter(val kind: Int, val value: Any) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        // With kind 0, value must be a () -> Unit and runs only on checking; unchecking does
        // nothing.
        when (kind) {
            0 -> { // Lambda for a Checked Compound Button Listener
                if (isChecked) {
                    (value as () -> Unit)()
                    return
                }
            }
            else -> {

                // Any other kind expects value to be a Chip, and the cast throws otherwise.
                val chip = value as Chip

                // The library's own chip internals kept the group's selection here; its public
                // API does the same: a checked chip becomes its group's checked one.
                val group = chip.parent as? ChipGroup
                if (isChecked && group != null && group.checkedChipId != chip.id) {
                    group.check(chip.id)
                }
            }

        }
    }
}
