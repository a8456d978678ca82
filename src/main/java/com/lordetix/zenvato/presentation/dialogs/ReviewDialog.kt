/*
 * Shows a non-cancelable dialog with a text box whose entered review is passed to sendReview; only
 * sending or the exit icon closes it.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.lordetix.zenvato.R

class ReviewDialog {
    fun showDialog(
        activity: Activity,
        sendReview: (String) -> Unit
    ) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_review, null)
        val dialogBuilder = AlertDialog.Builder(activity, R.style.CustomDialog).setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCancelable(false)

        val btnSend = view.findViewById<AppCompatButton>(R.id.btnSendReview)
        val text = view.findViewById<EditText>(R.id.etReview)
        val ivExit = view.findViewById<ImageView>(R.id.ivExitReview)

        btnSend.setOnClickListener {
            val textReview = text.text.toString()
            // Blank or whitespace-only text does nothing, so the dialog stays open and sendReview
            // is not called.
            if (textReview.isNotBlank()) {
                sendReview(textReview)
                dialog.dismiss()
            }
        }

        // Exit closes the dialog without sending and discards any typed text.
        ivExit.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
