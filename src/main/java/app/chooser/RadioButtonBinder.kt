/*
 * Registers a bound radio button under its position and checks it only if that position is
 * selected.
 */
package app.chooser

import android.widget.RadioButton

class RadioButtonBinder(val adapter: ChooserAdapter, val position: Int) :
    (RadioButton) -> Unit {
    override fun invoke(radioButton: RadioButton) {
        adapter.radioButtons[position] = radioButton
        radioButton.isChecked = (adapter.selectedIndex == position)
    }
}
