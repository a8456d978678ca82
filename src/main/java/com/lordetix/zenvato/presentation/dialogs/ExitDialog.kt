/*
 * Shows a fresh cancellable exit confirmation on each call; Confirm closes the app's task and
 * dismisses the dialog, while Cancel or back only dismisses.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton

import com.lordetix.zenvato.R

class ExitDialog {
    fun showDialog(activity: Activity) {
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_exit, null)
        val alertDialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(dialogView)
            .create()

        alertDialog.setCancelable(true)
        val btnConfirmExit = dialogView.findViewById<AppCompatButton>(R.id.btnConfirmExit)
        val btnCancelExit = dialogView.findViewById<AppCompatButton>(R.id.btnCancelExit)

        btnConfirmExit.setOnClickListener {
            // finishAndRemoveTask finishes every activity in this task and removes the task from
            // recents, not only this activity.
            activity.finishAndRemoveTask()
            alertDialog.dismiss()
        }
        btnCancelExit.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }
}
