/*
 * Decides how to ask for the post-notifications permission, using a counter of system prompts
 * stored in a private SharedPreferences file. askIfNeeded is the entry point: if the permission is
 * already granted it does nothing more. Otherwise, while the stored count is 0 or 1 it launches
 * the system request and raises the count. From 2 onward it shows NotificationPermissionDialog
 * instead.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lordetix.zenvato.presentation.dialogs.NotificationPermissionDialog
import javax.inject.Inject

class NotificationPermissionHelper @Inject constructor(
    private val application: Application
) {

    /**
     * The count is kept under "SystemDialogCount" in the "NotificationsCount" file, so it persists
     * across app restarts.
     */
    private val preferences: SharedPreferences =
        application.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)


    private fun askNotifCustomDialog(fragment: Fragment) {
        NotificationPermissionDialog().showDialog(fragment.requireActivity())
    }

    /**
     * Starts the app's own details settings screen from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    private fun askNotifGoSettings(fragment: Fragment) {
        fragment.activity?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri =
                Uri.fromParts("package", it.packageName, null)
            intent.data = uri
            it.applicationContext.startActivity(intent)
        }
    }

    private fun askNotifSystemDialog(fragment: Fragment) {
        // If the fragment has no activity, nothing is launched and the count stays the same.
        val activity = fragment.activity?.activityResultRegistry

        activity?.let {
            lateinit var launchPermissionDialog: ActivityResultLauncher<String>
            // Registers directly on the activity's registry under a fixed key, not through
            // registerForActivityResult.
            launchPermissionDialog =
                it.register("PermissionOpenSystemDialog", ActivityResultContracts.RequestPermission())
                { isGranted ->
                    if (isGranted) {
                        doAfterGrant()
                    }
                }

            launchPermissionDialog.launch("android.permission.POST_NOTIFICATIONS")
            // The count rises when the request is launched, not when it is answered, so a
            // dismissed prompt still counts.
            increaseSystemDialogShowsCount()
        }
    }

    private fun doAfterGrant() {
    }

    private fun getSystemDialogShowsCount(): Int {
        return preferences.getInt(SHARED_NOTIFICATION_COUNT, 0)
    }

    private fun increaseSystemDialogShowsCount() {
        val counter = getSystemDialogShowsCount()
        // Read then write; apply() saves to disk asynchronously.
        preferences.edit().putInt(SHARED_NOTIFICATION_COUNT, counter + 1).apply()
    }


    fun askIfNeeded(fragment: Fragment) {
        val check = ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.POST_NOTIFICATIONS
        )
        if (check == PackageManager.PERMISSION_GRANTED) {
            doAfterGrant()
            return
        }

        when {
            // The count is read again in each branch. Example: the first two calls see counts 0
            // and 1 and launch the system request. The third call sees 2 and shows the custom
            // dialog, which does not raise the count, so every call after that also shows it.
            getSystemDialogShowsCount() == 0 -> askNotifSystemDialog(fragment)
            getSystemDialogShowsCount() == 1 -> askNotifSystemDialog(fragment)
            getSystemDialogShowsCount() >= 2 -> askNotifCustomDialog(fragment)
        }

    }

    companion object {
        private const val SHARED_NAME = "NotificationsCount"
        private const val SHARED_NOTIFICATION_COUNT = "SystemDialogCount"
    }

}
