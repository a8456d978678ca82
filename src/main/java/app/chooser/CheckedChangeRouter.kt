package app.chooser

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import s9.a_2
import x8.g_2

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

                val delegate = chip.C
                if (delegate != null) {
                    val chipListener = delegate as g_2

                    val group =
                        chipListener.u as a_2
                    // The group is refreshed only when its e or i call reports a change for this
                    // chip.
                    if (isChecked) {
                        if (group.e(chip)) {
                            group.h()
                        }
                    } else if (group.i(chip, group.c)) {
                        group.h()
                    }
                }
                //call delegate
                if (chip.B != null) {
                    chip.B.onCheckedChanged(buttonView, isChecked)
                }
            }

        }
    }
}
