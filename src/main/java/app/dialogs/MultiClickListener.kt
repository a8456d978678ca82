/*
 * Dispatches a view click by code, casting the untyped scope and action to whatever each branch
 * expects, so a mismatched pair can throw ClassCastException on click. Code 0 runs the connection
 * retry, checking connectivity and one ping off the main thread before posting a result back to
 * the UI thread. Other codes handle gallery saving and opening, a name input, the exit choice and
 * a snackbar action, and unknown codes do nothing.
 */
package app.dialogs

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.BalanceBinding
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment
import app.util.ChatLimitHelper
import app.datastore.ActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import roleplay.RolePlayDialogHolder
import tasks.IndexedTask

@Suppress("UNCHECKED_CAST")
class MultiClickListener(
    val scope: Any?,
    val code: Int,
    val action: Any?
) : View.OnClickListener {

    /**
     * Places the snackbar in scope and the runner in action under code 5.
     */
    constructor(
        onClick: ActionRunner,
        snackbar: Snackbar
    ) : this(snackbar, 5, onClick)

    override fun onClick(v: View) {
        when (code) {
            // === Gallery image action click ===
            4 -> {
                val pathOrLink = action as String
                val slot = scope as GalleryImageFragment
                // From API 33, the save runs directly on the fragment's executor as IndexedTask
                // code 17 with the path or link.
                if (Build.VERSION.SDK_INT >= 33) {
                    slot.executor.execute(
                        IndexedTask(
                            slot,
                            17,
                            pathOrLink
                        )
                    )
                } else {
                    // Below API 33 the write permission is requested first
                    slot.requestWritePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            // === Gallery item click ===
            3 -> {
                val onOpened = scope as (String) -> Unit
                val item = action as GalleryItem
                onOpened(item.imageUrl)
            }

            // === Apply input click ===
            2 -> {
                val onApply = action as (String) -> Unit
                val dialog = scope as RolePlayDialogHolder
                val binding = (dialog.binding as BalanceBinding?)!!.balanceInvisible as AppCompatEditText
                val name = binding.text.toString()
                // Blank or whitespace-only input skips onApply, but the holder is closed either
                // way.
                if (name.isNotBlank() && name.isNotEmpty())
                    onApply(name)
                dialog.close()
            }

            // === Exit option click ===
            1 -> {
                val activity = scope as Activity
                val dialog = action as Dialog
                // Exit action 1 only sends the task to the back and 2 finishes and removes it; any
                // other value leaves the activity as it is, and the dialog is dismissed in every
                // case.
                when (ChatLimitHelper.getExitAction().toInt()) {
                    1 -> {
                        activity.moveTaskToBack(true)
                    }
                    2 -> {
                        activity.finishAndRemoveTask()
                    }
                }
                dialog.dismiss()
            }

            // === Snackbar action click ===
            5 -> {
                val onClick = action as () -> Unit
                val snackbar = scope as Snackbar
                onClick()
                // dismiss reports a manual dismissal, the only difference from the bar's own
                // action listener (MultiClickListenerGlue), which reports the action.
                snackbar.dismiss()
            }

            // === Retry connection click ===
            0 -> {
                val connectionDialog = scope as ConnectionDialog
                val onConnected = action as () -> Unit
                // The count rises before the check, so UiUpdateRunnable counts this attempt when
                // it decides on the close button.
                connectionDialog.retryCount++
                connectionDialog.binding.btnRetry.visibility = View.GONE
                connectionDialog.binding.progressBar.visibility = View.VISIBLE
                // exec and waitFor block, so they run on the IO dispatcher; this scope is not tied
                // to any lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    val startTime = System.currentTimeMillis()

                    // The ping runs only when the network info reports a connection; an exception
                    // from exec counts as no internet.
                    val hasInternet = connectionDialog.connectivityManager.activeNetworkInfo?.isConnected == true &&
                            runCatching { Runtime.getRuntime().exec("ping -c 1 google.com").waitFor() == 0 }.getOrDefault(false)

                    val elapsedTime = System.currentTimeMillis() - startTime

                    if (connectionDialog.activity.isFinishing) return@launch
                    if (hasInternet) {
                        connectionDialog.activity.runOnUiThread(IndexedTask(onConnected, 14, connectionDialog))
                    } else {
                        // A failure found in under 300 ms waits a further 300 ms so the spinner
                        // stays visible; for example, 120 ms elapsed gives about 420 ms before the
                        // buttons return.
                        if (elapsedTime < 300L) delay(300L)
                        connectionDialog.activity.runOnUiThread(UiUpdateRunnable(connectionDialog, 1))
                    }
                }
            }
        }
    }
}
