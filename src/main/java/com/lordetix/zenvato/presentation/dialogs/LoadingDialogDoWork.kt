/*
 * Shows a full-screen loading dialog that cannot be cancelled, runs a block of work, and passes
 * its result to a callback no sooner than 1200 ms after the work began. The dialog sits in one
 * shared field, so dismissDialog closes whichever dialog the latest show call created. show never
 * dismisses it; the dialog stays up until dismissDialog is called.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.util.Log
import androidx.fragment.app.Fragment
import com.lordetix.zenvato.R
import kotlinx.coroutines.delay

object LoadingDialogDoWork {

    /**
     * Unset until the first show call.
     */
    private lateinit var dialog: Dialog

    suspend fun <WORK_RESULT> show(
        fragment: Fragment,
        workToDo: () -> WORK_RESULT,
        onCloseDialogAction: (WORK_RESULT) -> Unit
    ) {
        val layoutInflater = fragment.layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.dialog_loading, null)
        dialog = AlertDialog.Builder(
            fragment.requireContext(),
            R.style.FullScreenDialogTheme
        ).setView(dialogView).create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // Do work
        val startTime = System.currentTimeMillis()
        // Runs directly on the calling coroutine's thread, not in a separate context.
        val result = workToDo()
        val milliseconds = 1200L
        val endTime = System.currentTimeMillis() - startTime
        // Keep the loading dialog visible for at least `milliseconds`
        if (endTime > milliseconds) {
            onCloseDialogAction.invoke(result)
        } else {
            delay(milliseconds - endTime)
            onCloseDialogAction.invoke(result)
        }

    }

    fun dismissDialog() {
        // Before any show call, the lateinit access throws, and the exception is logged here
        // instead of propagating.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }
}
