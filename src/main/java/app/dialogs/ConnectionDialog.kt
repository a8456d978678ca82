/*
 * Shows a non-cancelable connection alert built from an inflated binding when connectivity is
 * missing. Its retry button goes to MultiClickListener code 0, which runs onConnected on success
 * or UiUpdateRunnable to restore the buttons, and DismissListener code 0 resets dialogShowing, so
 * at most one show is active.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import com.lordetix.zenvato.databinding.DialogConnectionBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.MainActivity
import app.util.ChatLimitHelper
import app.misc.ClickHandler

class ConnectionDialog(
    activity: MainActivity
) {

    val activity: Activity = activity

    val binding: DialogConnectionBinding = DialogConnectionBinding.inflate(activity.layoutInflater)
    val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.MyAlertDialog).setView(binding.root).create()
    /**
     * Set only by showConnectionDialog and cleared by DismissListener on dismissal.
     */
    var dialogShowing = false
    /**
     * Reset on each show; each retry click adds one, and UiUpdateRunnable shows the close button
     * from 5.
     */
    var retryCount = 0 // For retry button
    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close it.
        dialog.setCancelable(false)
    }

    // Shows the dialog only while the device has no connection; with one, onConnected runs at once
    fun showConnectionDialogIfNecessary(onConnected: () -> Unit) {
        if (connectivityManager.activeNetworkInfo?.isConnected == true) onConnected() else showConnectionDialog(onConnected)
    }

    // Shows the dialog, or runs onConnected right away when it isn't needed or already shown
    fun showConnectionDialog(onConnected: () -> Unit) {
        // A finishing activity gets no dialog, and onConnected is not called.
        if (activity.isFinishing) return
        if (!ChatLimitHelper.isConnectionRequired()) {
            onConnected()
            return
        } else if (dialogShowing) {
            Log.d("tag_connection", "show: failed")
            onConnected()
            return
        }
        Log.d("tag_connection", "show: success")

        dialogShowing = true
        retryCount = 0

        // Undoes a close button or spinner left over from an earlier show.
        binding.btnRetry.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.btnCloseApp.visibility = View.GONE
        binding.btnCloseApp.setOnClickListener(ClickHandler(1, this))
        binding.btnRetry.setOnClickListener(
            MultiClickListener(
                this,
                0,
                onConnected
            )
        )
        dialog.setOnDismissListener(DismissListener(0, this))
        dialog.show()
    }
}
