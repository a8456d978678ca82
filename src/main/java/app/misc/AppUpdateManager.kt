package app.misc

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.m_2
import androidx.appcompat.widget.z3_2
import app.dialogs.MultiClickListener
import appupdate.UpdateInfo
import appupdate.UpdateManagerFactory
import appupdate.UpdateManagerImpl
import appupdate.UpdateOptions
import appupdatecore.LazyProvider
import com.lordetix.zenvato.R
import com.google.android.material.snackbar.SnackbarContentLayout
import common.ContextHolder
import install.InstallStateListener
import listeners.ListenerAdapter
import playcore.PlayCoreHelper
import snackbar.BaseSnackbar

/**
 * Wraps the in-app update manager for one activity and listens for install state changes.
 */
class AppUpdateManager(activity: Activity) : InstallStateListener {

    var updateType: Int = 0
    val activity: Activity = activity
    val appUpdateManager: UpdateManagerImpl

    init {
        val context: Context = activity

        // The update manager component is created once per process
        val component: z3_2 = synchronized(UpdateManagerFactory::class.java) {
            if (UpdateManagerFactory.component == null) {
                val registry = m_2()
                // Uses the application context when there is one, so the shared component does not
                // keep this activity alive.
                val contextHolder = ContextHolder(activity.applicationContext ?: context, 6)
                registry.u = contextHolder
                UpdateManagerFactory.component = z3_2(contextHolder)
            }
            UpdateManagerFactory.component
        }

        appUpdateManager = (component.g as LazyProvider).get() as UpdateManagerImpl

        // Update info is requested at once; the callback runs only when the request succeeds.
        val infoTask = appUpdateManager.requestUpdateInfo()
        val callback = UpdateCallbacks(this, 0)
        infoTask.addSuccessListener(ListenerAdapter(4, callback))

        // Both the manager and its registry are locked while this listener is added.
        synchronized(appUpdateManager) {
            val registry = appUpdateManager.listenerRegistry
            synchronized(registry) {
                registry.logger.info("registerListener")
                registry.listeners.add(this)
                registry.update()
            }
        }
    }

    /**
     * Offers a restart once a download is done; the button runs ClickHandler kind 0, which
     * completes the update.
     */
    fun showUpdateSnackbar() {
        val snackbar = BaseSnackbar.make(
            activity.findViewById<View>(R.id.fragmentContainerViewMain),
            "An update has just been downloaded.",
        )
        val restartListener = ClickHandler(0, this)
        val snackbarView: ViewGroup = snackbar.view
        val actionView: Button = (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
        // The label is a fixed non-empty string, so only the first branch can run.
        if (!TextUtils.isEmpty("RESTART")) {
            snackbar.hasAction = true
            actionView.visibility = View.VISIBLE
            actionView.text = "RESTART"
            actionView.setOnClickListener(MultiClickListener(snackbar, 6, restartListener))
        } else {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
            snackbar.hasAction = false
        }
        (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(-1)
        snackbar.show()
    }

    companion object {

        @JvmStatic
        fun startUpdateFlow(
            updater: AppUpdateManager,
            updateInfo: UpdateInfo?,
            updateType: Int,
        ) {
            // Both required bits are set, so the check that follows never throws.
            val flag = (1 or 2).toByte()
            if (flag.toInt() != 3) {
                val sb = StringBuilder()
                if ((flag.toInt() and 1) == 0) {
                    sb.append(" appUpdateType")
                }
                if ((flag.toInt() and 2) == 0) {
                    sb.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:$sb")
            }

            val options = UpdateOptions(updateType, false)

            val activity: Activity? = updater.activity
            if (activity != null) {
                val starter = PlayCoreHelper(activity)
                // Each update info starts the flow at most once; intentUsed is set before the
                // intent so a repeat call does nothing.
                if (updateInfo != null && updateInfo.pendingIntentFor(options) != null && !updateInfo.intentUsed) {
                    updateInfo.intentUsed = true
                    val intentSender: IntentSender = updateInfo.pendingIntentFor(options)!!.intentSender
                    (starter.value as Activity).startIntentSenderForResult(intentSender, 555, null, 0, 0, 0, null)
                }
            }

            // Recorded even when no flow was started, such as with no info or an already used
            // intent.
            updater.updateType = updateType
        }
    }
}
