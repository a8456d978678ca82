/*
 * Runs an ActionRunner built with 8 and the updater, either handed to a notification permission
 * request or directly, and then cancels the caller's scope.
 */
package app.settings

import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

private suspend fun SettingsFragment.notificationPermissionLambda(
    scope: CoroutineScope,
    updater: ItemUpdater
) {
    Log.d("notifRepository2", "showPermissionDialogIfNeed")
    val onPositive = ActionRunner(this, 8, updater)
    Log.d(
        "notifRepository2",
        "requestPostNotificationPermission"
    )
    // The permission request is made only when notifications are off and the device runs Android
    // 13 (TIRAMISU) or newer; otherwise the action runs at once.
    if (!NotificationManagerCompat.from(requireContext())
            .areNotificationsEnabled()
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    ) {
        Log.d("tag_notif", "show dialog")
        // onPositive goes in as clickAction, so the helper decides when it runs.
        notificationPermissionHelper.requestNotificationPermission(
            activity = this,
            clickAction = onPositive,
            forceOpenSettings = false
        )
    } else {
        onPositive.invoke()
    }
    // One-shot: stop the launching scope once the request is handled
    scope.coroutineContext.job.cancel()
}
