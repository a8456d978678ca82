/*
 * Handles a click on a settings row. It stores the clicked view as the item's anchor, then runs
 * the item's click handler with the updater. Kind 0 casts the item to ChooserAction, and every
 * other kind casts it to TextEditorAction.
 */
package app.holders

import android.view.View

import app.settings.ChooserAction
import app.settings.ItemUpdater
import app.settings.SettingsItem
import app.settings.TextEditorAction

class ItemClickListener(
    val item: SettingsItem,
    val itemUpdater: ItemUpdater,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.anchor = view
        when (kind) {
            0 -> {
                val function: (ItemUpdater) -> Unit = (item as ChooserAction<*>).doOnClick.value
                val updater: ItemUpdater = itemUpdater
                function.invoke(updater)
            }
            else -> {
                val function: (ItemUpdater) -> Unit = (item as TextEditorAction).doOnClick.value
                val updater: ItemUpdater = itemUpdater
                function.invoke(updater)
            }
        }
    }
}
