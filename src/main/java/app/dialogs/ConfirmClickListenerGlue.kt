/*
 * An extension that acts on ConfirmClickListener's mode and reads its binding, callback, arg and
 * owner slots as that mode's types. Mode 0 locks and greys the receive button, starts the
 * confetti, runs the reward callback, dismisses the dialog, and only then runs the close callback.
 * Mode 1 hands a non-empty review text to its update callback, closes the dialog and shows a
 * thank-you toast. Any other mode matches no branch, so the click does nothing.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.datastore.ActionRunner
import app.dispatch.UnlockFailureCallback
import app.gallery.GalleryViewHolder
import app.settings.UpdaterLambda
import app.ui.binding.ChooserDialogBinding
import app.ui.binding.SettingsRowBinding
import callbacks.EntityCallback
import callbacks.VoidAction
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.GalleryItem
import app.usecase.UnlockImageUseCase

/*
 * Modes 0 (a reward chooser dialog with confetti, ChooserDialogBinding, which this version does not have) and 1
 * (a review text field, etReview, that this version's SettingsRowBinding does not have) of another version, moved
 * out of ConfirmClickListener unchanged; the app creates only mode 2. This file stays out of the build. Their
 * constructors, as they stood in the class:

    constructor(binding: ChooserDialogBinding, onReceive: VoidAction, dialog: AlertDialog, onDismiss: VoidAction) :
            this(mode = 0, binding = binding, callback = onReceive, arg = onDismiss, owner = dialog)

    constructor(binding: SettingsRowBinding, callback: UpdaterLambda<*>, dialog: AlertDialog, activity: FragmentActivity):
            this(mode = 1, binding = binding, callback = callback, arg = dialog, owner = activity)
 */
internal fun ConfirmClickListener.onOtherVersionClick() {
        when(mode){
            0-> {
                val dialogBinding = binding as ChooserDialogBinding
                val callback = callback as VoidAction
                // owner only has to be a Dialog here, so an AlertDialog or any other subclass is
                // accepted.
                val dialog  = owner as Dialog
                val closeDialog = arg as VoidAction
                // The button is disabled before the callback runs, so repeated taps cannot trigger
                // the reward twice.
                dialogBinding.btnReceive.run {
                    // The 0.4 alpha, together with the disabled and unclickable flags, gives the
                    // spent look. Nothing in this branch restores them, so the button stays off
                    // until the dialog is gone.
                    alpha = 0.4f
                    isEnabled = false
                    isClickable = false
                }
                dialogBinding.animConfetti.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                // The confetti has only just started here and the dialog is dismissed right away,
                // with closeDialog invoked last.
                callback.invoke()
                dialog.dismiss()
                closeDialog.invoke()
            }
            1->{
                val binding = binding as SettingsRowBinding
                val updateText = callback as EntityCallback
                val dialog = arg as AlertDialog
                // owner must be an Activity because it supplies the context for the toast.
                val activity = owner as Activity
                // Null text becomes an empty string; empty input leaves the dialog open with no
                // toast.
                val outText  = binding.etReview.text?.toString().orEmpty() ?: ""
                if (outText.isNotEmpty()) {
                    // The text is handed on first, so the update callback runs before the dialog
                    // closes and before the toast appears.
                    updateText.invoke(outText)
                    dialog.dismiss()
                    Toast.makeText(activity, R.string.thank_review, Toast.LENGTH_SHORT).show()
                }
            }
        }
}
