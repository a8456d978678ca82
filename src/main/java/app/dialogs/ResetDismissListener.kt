/*
 * Instances differ only in kind, which onDismiss ignores, and the empty body also accepts a null
 * dialog.
 */
package app.dialogs

import android.content.DialogInterface

/**
 * Put on a dialog right before it is dismissed, in place of the listener it had, so that nothing
 * runs for that dismissal; kind tells the call sites apart and changes nothing.
 */
class ResetDismissListener(val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
    }
}
