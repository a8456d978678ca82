/*
 * Decides how to ask for the notification permission. If it is already granted, it continues at
 * once. For the first two attempts, counted in the NotificationsCount preferences, it shows the
 * system permission prompt. After that it shows a custom dialog whose Allow button opens the app's
 * notification settings. onGoNext is how the caller resumes its flow, and each branch decides when
 * it runs.
 */
package app.zenvato.loader

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.lordetix.zenvato.R

class NotificationPermissionHelper(val application: Application) {

    val preferences = application.getSharedPreferences("NotificationsCount", Context.MODE_PRIVATE)

    fun requestNotificationPermission(
        fragment: Fragment,
        onGoNext: () -> Unit,
        goNextAfterSettings: Boolean
    ) {
        val permission = Manifest.permission.POST_NOTIFICATIONS

        when {
            // ✅ Уже разрешено
            ContextCompat.checkSelfPermission(application, permission) ==
                    PackageManager.PERMISSION_GRANTED -> {
                onGoNext()
            }

            // Stored values 0 and 1 reach the system prompt; 2 or more falls through to the custom
            // dialog.
            preferences.getInt("SystemDialogCount", 0) < 2 -> {
                val activity = fragment.activity
                // With no attached activity nothing is shown, the count stays the same and
                // onGoNext is not called.
                if (activity != null) {
                    // The result callback continues when permission was granted, or whatever the
                    // answer when goNextAfterSettings is false.
                    activity.activityResultRegistry
                        .register(
                            "PermissionOpenSystemDialog",
                            ActivityResultContracts.RequestPermission()
                        ) { isGranted ->
                            if (isGranted || !goNextAfterSettings) {
                                onGoNext()
                            }
                        }
                        .launch(permission)

                    // Инкрементим счетчик системных диалогов
                    val count = preferences.getInt("SystemDialogCount", 0)
                    // The counter rises when the prompt is launched, not when the user answers it.
                    preferences.edit {
                        putInt("SystemDialogCount", count + 1)
                    }
                }
            }

            else -> {
                // requireActivity throws IllegalStateException if the fragment is not attached.
                val activity = fragment.requireActivity()
                val openSettings = {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, application.packageName)
                    fragment.startActivity(intent)
                }
                val onDialogDismiss = { onGoNext.invoke(); Unit }

                val dialogView = activity.layoutInflater
                    .inflate(R.layout.dialog_notification_permission, null)

                val alertDialog = AlertDialog.Builder(activity, R.style.MyAlertDialog)
                    .setView(dialogView)
                    .create()
                // Because the dialog is cancelable, a back press or outside touch also dismisses
                // it and reaches the dismiss listener.
                alertDialog.setCancelable(true)

                val btnAllow = dialogView.findViewById<AppCompatButton>(R.id.btnConfirmNotification)!!
                val btnNotNow = dialogView.findViewById<AppCompatButton>(R.id.btnCancelNotification)!!
                val ivClose =
                    dialogView.findViewById<AppCompatImageView>(R.id.ivClosePermissionDialog)!!

                // Settings open before the dismiss, so onGoNext runs through the dismiss listener
                // while the settings screen starts. The choice made there is not checked here.
                btnAllow.setOnClickListener {
                    openSettings()
                    alertDialog.dismiss()
                }

                btnNotNow.setOnClickListener {
                    alertDialog.dismiss()
                }

                ivClose.setOnClickListener {
                    alertDialog.dismiss()
                }

                // Every way of closing the dialog ends here, so onGoNext runs once per dismissal
                // whichever control was used.
                alertDialog.setOnDismissListener {
                    onDialogDismiss()
                }

                alertDialog.show()
            }
        }
    }

    /** Opens the app's notification settings, where the user turns notifications off. */
    fun openNotificationSettings(fragment: Fragment) {
        fragment.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, application.packageName)
        )
    }
}
