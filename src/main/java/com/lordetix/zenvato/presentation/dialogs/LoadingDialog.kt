/*
 * Shows a full-screen loading pause before an action. showDialog suspends while a non-cancelable
 * dialog is shown for a remote-configured time, then calls onCloseDialogAction, and the shared
 * slot lets dismissDialog close it from elsewhere.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.util.Log
import androidx.fragment.app.Fragment
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import kotlinx.coroutines.delay

object LoadingDialog {

    /**
     * One shared slot, so at most one loading dialog is tracked across all callers; it is cleared
     * when showDialog dismisses the dialog it showed.
     */
    var dialog: Dialog? = null

    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    suspend fun showDialog(fragment: Fragment, onCloseDialogAction: () -> Unit) {
        // A second call while a dialog is showing returns at once, and its onCloseDialogAction
        // never runs.
        if (dialog != null && dialog!!.isShowing)
            return
        val view = fragment.layoutInflater.inflate(R.layout.dialog_loading, null)

        val alertDialog = AlertDialog.Builder(fragment.requireContext(), R.style.FullScreenDialogTheme)
            .setView(view)
            .create()
        dialog = alertDialog

        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        // Only the value 2 shows the dialog; any other value goes straight to the action, leaving
        // the dialog created but not shown.
        if (RemoteConfigHelper.showLoadingDialog() == 2L) {
            dialog!!.show()
            try {
                delay(RemoteConfigHelper.dialogAnimProgressDurationMs())
            } finally {
                alertDialog.dismiss()
                if (dialog === alertDialog) dialog = null
            }
        }
        onCloseDialogAction()
    }

}
