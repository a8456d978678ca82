/*
 * Checks Google Play for an app update when it is constructed, and starts the flexible flow
 * against the given activity if a flexible update is available. The same object is registered as
 * an install-state listener. When the download finishes, onStateUpdate shows an indefinite
 * snackbar whose RESTART action goes through ClickHandler kind 0 to completeUpdate.
 * startUpdateFlow is a static helper that takes the manager explicitly and records the requested
 * update type on it.
 */
package app.misc

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManagerImpl
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.lordetix.zenvato.R

class AppUpdateManager(activity: Activity) : InstallStateUpdatedListener {

    /**
     * Set by startUpdateFlow; it holds 0 until that runs.
     */
    var updateType: Int = 0
    val activity: Activity = activity
    val appUpdateManager: UpdateManagerImpl

    init {
        val context: Context = activity

        // The update manager is created once per process, on the application context when there is one,
        // so it does not keep this activity alive.
        appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext ?: context)

        // The check is asynchronous and the listener runs later, on success. If no update is
        // available, or only other update types are allowed, no flow starts.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) startUpdateFlow(this, info, AppUpdateType.FLEXIBLE)
        }
        // Registered right after the request, so install-state changes from the flexible flow
        // reach onStateUpdate.
        appUpdateManager.registerListener(this)
    }

    /** A finished download offers the restart. */
    override fun onStateUpdate(state: InstallState) {
        // Any other status, such as downloading or installed, is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
    }

    fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            activity.findViewById<View>(R.id.fragmentContainerViewMain)!!,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE,
        )
        val restartListener = ClickHandler(0, this)
        snackbar.setAction("RESTART", restartListener)
        snackbar.setActionTextColor(-1)
        snackbar.show()
    }

    companion object {

        @JvmStatic
        fun startUpdateFlow(
            updater: AppUpdateManager,
            updateInfo: AppUpdateInfo?,
            updateType: Int,
        ) {
            val options = AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(false).build()

            val activity: Activity? = updater.activity
            // Each update info starts the flow at most once; the library refuses a used one.
            if (activity != null && updateInfo != null) {
                // 555 is the request code under which the flow's result returns to the activity.
                updater.appUpdateManager.startUpdateFlowForResult(updateInfo, activity, options, 555)
            }

            // Recorded even when the activity or the info was null and no flow was started.
            updater.updateType = updateType
        }
    }
}
