/*
 * Runs the callback and then dismisses the dialog on a view click; every kind value, including
 * unknown ones, takes the same path.
 */
package app.dialogs

import android.app.AlertDialog
import android.view.View

class CallbackDismissClickListener(
    val callback: () -> Unit,
    val dialog: AlertDialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                callback()
                // The callback runs while the dialog is still showing.
                dialog.dismiss()
            }
            1 -> {
                callback()
                dialog.dismiss()
            }
            2 -> {
                callback()
                dialog.dismiss()
            }
            else -> {
                callback()
                dialog.dismiss()
            }
        }
    }
}
