/*
 * Forwards a switch change to the SwitcherAction's click handler with the new state and updater,
 * but only while the button is pressed, so calling setChecked in code does not fire it.
 */
package app.holders

import android.widget.CompoundButton

import app.settings.ItemUpdater
import app.settings.SettingsItem
import app.settings.SwitcherAction

class ItemCheckedListener(
    val item: SettingsItem,
    val itemUpdater: ItemUpdater
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (compoundButton.isPressed) {
            (item as SwitcherAction).doOnClick.value.invoke(
                isChecked,
                itemUpdater
            )
        }
    }
}
