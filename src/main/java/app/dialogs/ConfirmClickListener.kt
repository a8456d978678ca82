/*
 * Unlocks a gallery image when clicked. It hands the photo's image URL to the unlock use case,
 * together with a success runner that carries the holder and `onUnlocked`, and a failure callback
 * bound to the holder. The only public constructor fixes the mode at 2, and `onClick` has only an
 * `else` branch, so every click takes the unlock path.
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
import app.ui.binding.SettingsRowBinding
import callbacks.EntityCallback
import callbacks.VoidAction
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.GalleryItem
import app.usecase.UnlockImageUseCase

class ConfirmClickListener private constructor(
    private val binding: Any, private val callback: Any, private val arg: Any, private val owner: Any, private val mode: Int) :
    View.OnClickListener {

    constructor(photo: GalleryItem, unlockPhoto: UnlockImageUseCase, holder: GalleryViewHolder, onUnlocked: VoidAction) :
            this(mode = 2, binding = photo, callback = onUnlocked, arg = unlockPhoto, owner = holder)

    override fun onClick(view: View?) {
        when(mode){
            else ->{
                val photo = binding as GalleryItem
                val unlockPhoto = arg as UnlockImageUseCase
                val holder = owner as GalleryViewHolder
                val onUnlocked = callback as VoidAction
                // Success and failure go to separate objects: `ActionRunner` with code 6 carries
                // `onUnlocked`, while `UnlockFailureCallback` with code 11 receives only the
                // holder.
                unlockPhoto.unlockImage(photo.imageUrl,
                    ActionRunner(holder, 6, onUnlocked),
                    UnlockFailureCallback(arg = holder, codeType = 11))
            }
        }

    }
}
