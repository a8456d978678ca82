/*
 * Runs the panel as a scheduled job. startService schedules a persisted job, and when the system
 * starts it, onStartJob records the instance, posts the panel notification and re-registers the
 * additional receivers. onStopJob unregisters those receivers. isServiceRunning is the check
 * PanelRestartReceiver uses to skip a restart.
 */
package com.lordetix.zenvato.data.panel.service

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.lordetix.zenvato.data.notifications.NotificationManager
import com.lordetix.zenvato.data.notifications.receivers.AdditionalReceiversManager
import com.lordetix.zenvato.data.panel.ui.PanelNotification

class PanelMainService: JobService() {

    companion object {
        /**
         * A fixed ID, so scheduling again replaces the earlier job instead of queuing a second
         * one.
         */
        private const val JOB_ID = 98769250

        @JvmStatic
        var instance: PanelMainService? = null

        fun isServiceRunning(context: Context): Boolean {
            val serviceManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Matches by class name against the running services the ActivityManager returns; the
            // Int.MAX_VALUE limit asks for all of them.
            return serviceManager.getRunningServices(Int.MAX_VALUE)
                .any { it.service.className == PanelMainService::class.java.name }
        }

        fun startService(context: Context){
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                // With notifications disabled the panel could not be shown, so no job is
                // scheduled.
                if (!notificationManager.areNotificationsEnabled())
                    return

                val serviceComponent = ComponentName(context, PanelMainService::class.java)
                // setPersisted keeps the job scheduled across device reboots; no other constraints
                // are set.
                val jobInfo = JobInfo.Builder(JOB_ID, serviceComponent)
                                .setPersisted(true)
                                .build()

                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                jobScheduler.schedule(jobInfo)

            }catch (e: Exception) {
            }
        }
    }

    var notificationManager: NotificationManager? = null
    private var panelNotification: PanelNotification? = null

    private val additionalReceiversManager by lazy {
        AdditionalReceiversManager(applicationContext)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        instance = this
        initPanel()

        // Unregistering first keeps a repeated job start from registering the same receivers
        // twice.
        additionalReceiversManager.unRegisterAllReceivers()
        additionalReceiversManager.registerAllReceivers()

        // Returning true tells JobScheduler that the work continues after this method returns.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        additionalReceiversManager.unRegisterAllReceivers()
        return true
    }

    private fun initPanel(){
        if (panelNotification == null)
            panelNotification = PanelNotification(this)

        notificationManager = NotificationManager(this)
        panelNotification?.startPanel()
    }
}
