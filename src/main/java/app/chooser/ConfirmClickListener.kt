/*
 * On confirm, reports the newly picked item, if any, and then dismisses the dialog in every case.
 */
package app.chooser

import android.app.AlertDialog
import android.view.View
import app.ui.binding.ChooserDialogBinding

class ConfirmClickListener(val adapter: ChooserAdapter,
                           val selectedIndex: Int, val shortList: List<String>,
                           val binding: ChooserDialogBinding,
                           val items: List<String>, val onChosenNewItem: (String) -> Unit,
                           val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val index = adapter.selectedIndex
        // The picked index is read from the adapter. It is compared with the index the dialog
        // opened with, so an unchanged choice reports nothing.
        if (index != selectedIndex) {
            // The short list is used when it is non-empty and the switch is off; otherwise the
            // full items list is used.
            val useShortList = shortList.isNotEmpty() && !binding.shortListSwitch.isChecked
            val list = when (useShortList) {
                true -> shortList
                false -> items
            }
            // An index of -1 means no row is chosen.
            if (index != -1) {
                onChosenNewItem(list[index])
            }
        }
        dialog.dismiss()
    }
}
