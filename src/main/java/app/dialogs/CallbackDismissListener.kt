/*
 * Invokes the stored callback whenever the dialog it is attached to is dismissed, for every value
 * of `arg`.
 */
package app.dialogs

import android.content.DialogInterface
import callbacks.VoidAction

class CallbackDismissListener(
    private val onDismiss: VoidAction, private val arg: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        when (arg) {
            0 -> onDismiss.invoke()
            else -> onDismiss.invoke()
        }
    }
}
