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

/**
 * mode, set by each public constructor, decides the runtime types of binding, callback, arg and
 * owner used in onClick.
 */
class ConfirmClickListener private constructor(
    private val binding: Any, private val callback: Any, private val arg: Any, private val owner: Any, private val mode: Int) :
    View.OnClickListener {

    constructor(binding: ChooserDialogBinding, onReceive: VoidAction, dialog: AlertDialog, onDismiss: VoidAction) :
            this(mode = 0, binding = binding, callback = onReceive, arg = onDismiss, owner = dialog)

    constructor(binding: SettingsRowBinding, callback: UpdaterLambda<*>, dialog: AlertDialog, activity: FragmentActivity):
            this(mode = 1, binding = binding, callback = callback, arg = dialog, owner = activity)

    constructor(photo: GalleryItem, unlockPhoto: UnlockImageUseCase, holder: GalleryViewHolder, onUnlocked: VoidAction) :
            this(mode = 2, binding = photo, callback = onUnlocked, arg = unlockPhoto, owner = holder)

    override fun onClick(p0: View?) {
        when(mode){
            0-> {
                val dialogBinding = binding as ChooserDialogBinding
                val callback = callback as VoidAction
                val dialog  = owner as Dialog
                val closeDialog = arg as VoidAction
                // The button is disabled before the callback runs, so repeated taps cannot trigger
                // the reward twice.
                dialogBinding.btnReceive.run {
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
                val activity = owner as Activity
                // Null text becomes an empty string; empty input leaves the dialog open with no
                // toast.
                val outText  = binding.etReview.text?.toString().orEmpty() ?: ""
                if (outText.isNotEmpty()) {
                    updateText.invoke(outText)
                    dialog.dismiss()
                    Toast.makeText(activity, R.string.thank_review, Toast.LENGTH_SHORT).show()
                }
            }
            else ->{
                val photo = binding as GalleryItem
                val unlockPhoto = arg as UnlockImageUseCase
                val holder = owner as GalleryViewHolder
                val onUnlocked = callback as VoidAction
                // The image URL is passed in, and the success and failure handlers both keep the
                // holder so they can update that row.
                unlockPhoto.unlockImage(photo.imageUrl,
                    ActionRunner(holder, 6, onUnlocked),
                    UnlockFailureCallback(arg = holder, codeType = 11))
            }
        }

    }
}
