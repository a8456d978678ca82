/*
 * Back runs the cancel callback and then cancels the dialog. Every key returns true, so the dialog
 * consumes all key events.
 */
package app.chooser

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(val onCancelClick: () -> Unit, val dialog: AlertDialog) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancelClick()
            dialog.cancel()
        }
        return true
    }
}
