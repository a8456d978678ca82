/*
 * Sets up the app process: builds the dependency graph, wires a worker factory into WorkManager,
 * records install and launch flags, starts the Caltalia SDK and schedules a recurring push worker.
 * onCreate fills the lateinit fields from AppComponent2's providers before anything reads them. It
 * then publishes the instance through the companion so code without a Context, such as database
 * migrations, can reach it.
 */
package com.lordetix.zenvato

import android.app.Application
import com.lordetix.zenvato.data.network.Hosts
import android.util.Log
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.lordetix.zenvato.data.notifications.workers.PushWorkerFortyMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerPeriodic
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTenMinutes
import com.lordetix.zenvato.data.notifications.workers.PushWorkerTwoMinutes
import com.lordetix.zenvato.data.utils.workmanager.InAppImageNotificationWorkManager
import com.lordetix.zenvato.data.utils.workmanager.InAppNotificationWorkManager
import com.caltalia.sdk.Caltalia
import com.google.common.collect.ImmutableMap
import app.di.AppComponent
import app.di.AppComponent2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.caltalia.listener.CaltaliaPaywallListener
import notification.NotificationUseCase
import app.misc.AppPrefs
import app.usecases.CaltaLiaUseCase
import app.domain.AppHudRepository
import app.domain.NotificationRepositoryHolder
import app.work.AppWorkerFactory
import app.work.WorkerCreator
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class MyApp : Application(), Configuration.Provider {

    companion object {
        /**
         * Set in onCreate after super.onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp
    }

    /**
     * Like the other lateinit fields here, it is assigned at the start of onCreate and must not be
     * read earlier.
     */
    lateinit var caltaLiaUseCase: CaltaLiaUseCase

    lateinit var appPreferences: AppPrefs

    val appPrefs: AppPrefs get() = appPreferences

    lateinit var notificationUseCase: NotificationUseCase

    lateinit var myWorkerFactory: AppWorkerFactory

    lateinit var caltaLiaListener: CaltaliaPaywallListener

    /**
     * Built on the first read of appComponent, so AppComponent2 is created once, when onCreate
     * first needs it.
     */
    val componentLazy: Lazy<AppComponent> = lazy {
        val factory = AppComponent2(this)
        factory
    }

    val appComponent: AppComponent get() = componentLazy.value

    /**
     * Reads myWorkerFactory, so it only works after onCreate has assigned that field.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(myWorkerFactory)
            .build()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        Hosts.install()

        // The cast holds because componentLazy always builds an AppComponent2, and it gives access
        // to the provider properties used in this block.
        with(appComponent as AppComponent2) {

            caltaLiaUseCase = CaltaLiaUseCase(preferencesProvider.get() as AppHudRepository)
            appPreferences = AppPrefs(application)


            notificationUseCase = NotificationUseCase(characterMapperProvider.get() as NotificationRepositoryHolder)


            // Each worker class is mapped to its provider, and the size hint of 6 equals the six
            // entries. build throws on a duplicate key. The final cast narrows Provider<*> to
            // Provider<WorkerCreator> without any runtime check of the values.
            myWorkerFactory = AppWorkerFactory(
                ImmutableMap
                    .builderWithExpectedSize<Class<out ListenableWorker>, Provider<*>>(6)

                    .put(
                        InAppNotificationWorkManager::class.java,
                        characterRepository
                    )
                    .put(
                        InAppImageNotificationWorkManager::class.java,
                        characterFactory
                    )
                    .put(
                        PushWorkerPeriodic::class.java,
                        generatorFactory
                    )
                    .put(
                        PushWorkerTwoMinutes::class.java,
                        creatingFactory
                    )
                    .put(
                        PushWorkerTenMinutes::class.java,
                        resultFactory
                    )

                    .put(
                        PushWorkerFortyMinutes::class.java,
                        finishFactory
                    )
                    .build() as Map<Class<out ListenableWorker>, Provider<WorkerCreator>>


            )
        }


        super.onCreate()
        instance = this;

        // Initializes WorkManager with the custom factory so the mapped workers are created
        // through their providers; this comes before getInstance below.
        WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(myWorkerFactory).build())

        val installDate =
            appPreferences.prefs.getLong("install_date", 0L)

        // The first launch stores the install time. On the second launch the launch flag, which
        // defaults to true, becomes false. Later launches change neither value.
        if (installDate == 0L)
            appPreferences.prefs.edit().putLong("install_date", Date().time).apply()
        else if (appPreferences.prefs.getBoolean("launch", true)) {
            appPreferences.prefs.edit().putBoolean("launch", false).apply()
        }
        // Each start of the app is a session: the splash paywall, the notification ask and the rating dialog count them.
        com.lordetix.zenvato.data.SharedPreferences.sessionNumber++

        Caltalia.enableDebugLogs()

        val apiKey = getString(R.string.caltalia_api_key)
        Caltalia.start(this, apiKey)

        Caltalia.collectDeviceIdentifiers()

        caltaLiaListener = CaltaliaPaywallListener()

        // init runs on an IO thread in a scope tied to no lifecycle, so onCreate returns without
        // waiting for it and nothing cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            caltaLiaUseCase.init()
        }

        // Schedules the periodic push notification work
        Log.i("tag_push", "runPeriodic")
        if (!WorkManager.isInitialized()) {
            val configuration = Configuration.Builder()
                .build()
            WorkManager.initialize(this, configuration)
        }
        val delay = 30
        // 15 minutes is WorkManager's minimum period; with the 30-second initial delay the first
        // run comes about 30 seconds after enqueueing, then roughly every 15 minutes.
        val periodicWorkRequestBuilder =
            PeriodicWorkRequestBuilder<PushWorkerPeriodic>(15, TimeUnit.MINUTES)
                .setInitialDelay(delay.toLong(), TimeUnit.SECONDS)
        val request = periodicWorkRequestBuilder.build()
        val workManager = WorkManager.getInstance(this)
        // KEEP leaves a job already enqueued under this name untouched and drops the new request,
        // so each app start does not reset the schedule.
        workManager.enqueueUniquePeriodicWork(
            "NOTIFICATION_WORK_1", ExistingPeriodicWorkPolicy.KEEP,
            request
        )
        Log.d("tag_lang",Locale.getDefault().language);

    }
}
