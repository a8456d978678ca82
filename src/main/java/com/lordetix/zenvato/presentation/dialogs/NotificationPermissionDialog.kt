/*
 * Shows a cancelable dialog about notification permission. Confirming opens this app's details
 * page in system settings, while the cancel button and the close icon only dismiss the dialog.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.lordetix.zenvato.R

class NotificationPermissionDialog {

    companion object{
        private const val PACKAGE = "package"
    }

    fun showDialog(
        activity: Activity,
    ) {
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_notification_permission, null)
        val dialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(view)
            .create()
        dialog.setCancelable(true)

        val btnConfirm = view.findViewById<AppCompatButton>(R.id.btnConfirmNotification)
        val btnCancel = view.findViewById<AppCompatButton>(R.id.btnCancelNotification)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.ivCloseNotificationDialog)

        btnConfirm.setOnClickListener {
            // The details screen is chosen by a package-scheme URI built from
            // activity.packageName, so it always opens this app's own page.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // This flag is required because the intent is started from the application context,
            // which is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts(PACKAGE, activity.packageName, null)
            intent.data = uri
            activity.applicationContext.startActivity(intent)
            // The dialog closes right after the settings launch, so the user finds it gone on
            // returning to the app.
            dialog.dismiss()

        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }

}
