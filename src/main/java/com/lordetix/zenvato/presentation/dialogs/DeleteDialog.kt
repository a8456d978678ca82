/*
 * Builds a fresh cancellable confirmation dialog from the delete-character layout on each call.
 * Confirm runs the caller's removal callback and then dismisses, while Cancel or back only
 * dismisses, so the callback never runs on those paths.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton

import com.lordetix.zenvato.R

class DeleteDialog {
    fun showDialog(activity: Activity, onRemoveCharacter: () -> Unit) {
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_delete_character, null)
        val alertDialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(dialogView)
            .create()

        alertDialog.setCancelable(true)
        val btnConfirmRemove = dialogView.findViewById<AppCompatButton>(R.id.btnConfirmRemove)
        val btnCancelRemove = dialogView.findViewById<AppCompatButton>(R.id.btnCancelRemove)

        btnConfirmRemove.setOnClickListener {
            onRemoveCharacter()
            alertDialog.dismiss()
        }
        btnCancelRemove.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }
}
