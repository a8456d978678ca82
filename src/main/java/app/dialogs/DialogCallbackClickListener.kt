/*
 * Runs a callback and dismisses a dialog on click, and `arg` decides the order. Value 5, the
 * default of the two-argument constructor, dismisses first and then calls back. Value 4 installs
 * `ResetDismissListener(1)` before dismissing. Every other value calls back first and then
 * dismisses.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import callbacks.VoidAction

class DialogCallbackClickListener private constructor(
    private val dialog: Dialog,private val callback: VoidAction,  val arg: Int
) :
    View.OnClickListener {

    /**
     * With no `arg` given, 5 is used, so the dialog is already dismissed when the callback runs.
     */
    constructor(dialog: AlertDialog, callback: VoidAction) : this(dialog, callback, 5)

    constructor(callback: VoidAction, dialog: AlertDialog, arg: Int) : this(dialog, callback, arg)

    override fun onClick(view: View?) {
        when (arg) {
            0 ,1 -> {
                        callback.invoke()
                        dialog.dismiss()
                    }
            2 -> {
                callback.invoke()
                dialog.dismiss()
            }
            3 -> {
                callback.invoke()
                dialog.dismiss()
            }
            4 -> {
                callback.invoke()
                // Set before `dismiss` so it fires for this dismissal, replacing any dismiss
                // listener the dialog had.
                this.dialog.setOnDismissListener(ResetDismissListener(1))
                this.dialog.dismiss()
            }
            5 -> {
                this.dialog.dismiss()
                callback.invoke()
            }
            else -> {
                callback.invoke()
                dialog.dismiss()
            }
        }
    }
}
