/*
 * Reacts to a dialog closing in one of two ways, chosen by the constructor: `arg` 0 for an
 * `AlertDialog` owner, `arg` 1 for a `PaywallController`. For a dialog owner it runs the callback
 * and then dismisses that owner dialog. For a paywall it clears the controller's `dialogShown`
 * flag, runs the callback and reports the close to Caltalia.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import paywall2.PaywallController
import callbacks.VoidAction
import com.caltalia.sdk.Caltalia

class DialogDismissListener private constructor(
    private val owner: Any, private val callback: VoidAction, private val arg: Int
) : DialogInterface.OnDismissListener {

    constructor(dialog: AlertDialog, onDismiss: VoidAction) : this(dialog, onDismiss, 0)

    constructor(controller: PaywallController, onDialogDismiss: VoidAction) : this(controller, onDialogDismiss, 1)

    override fun onDismiss(dialog: DialogInterface) {
        when (arg) {
            0 -> {
                val ownerDialog = owner as Dialog
                callback.invoke()
                // The owner dialog can be a different dialog from the one whose dismissal
                // triggered this, so both end up closed.
                ownerDialog.dismiss()
            }

            else -> {
                val controller = owner as PaywallController
                // Cleared before the callback so that the callback already sees `dialogShown` as
                // false.
                controller.dialogShown = false
                callback.invoke()
                val paywall = controller.paywall
                // Caltalia is told of the close only when a paywall object is present.
                if (paywall != null) {
                    Caltalia.paywallClosed(paywall)
                }
            }
        }
    }
}
