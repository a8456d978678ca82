/*
 * Sets up analytics and attribution SDKs at startup, all from the one app instance. Firebase
 * Analytics gets the attribution user id, and its app instance id arrives later through a Task:
 * success goes through ForwardingSuccessListener on the main thread, while failure and cancel go
 * to TaskErrorListener. Next, the shared RemoteConfigProvider.storage is assigned. AppsFlyer is
 * then initialized and started, with its UID forwarded, followed by ad revenue, Tenjin and the
 * logger. Last, a stored IS_APP_RESTORED flag limits purchase restore to at most one call while it
 * stays set.
 */
package app.startup

import app.config.RemoteConfigProvider
import app.listeners.TaskErrorListener
import app.storage.AppStorage
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.FacebookLogger
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaAttributionProvider
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.google.android.gms.tasks.TaskExecutors

class AppInitializer(private val app: MyApp) {
    fun run() {
        val context = app
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)
            .setUserId(Caltalia.userId())
        val instanceId = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).appInstanceId
        // The app instance id goes to Caltalia as the Firebase attribution.
        instanceId.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ForwardingSuccessListener(0) {
            Caltalia.addAttribution(CaltaliaAttributionProvider.firebase, null, it as String?)
        })
        instanceId.addOnFailureListener(TaskExecutors.MAIN_THREAD, TaskErrorListener())
        instanceId.addOnCanceledListener(TaskErrorListener())

        val context2 = app
        AppStorage(context2).also { store ->
            RemoteConfigProvider.storage = store
        }

        val afData = app
        val appsFlyerLib = AppsFlyerLib.getInstance()
        // The same key is passed to both init and start.
        val key = afData.getString(R.string.appsflyer_api_key)
        appsFlyerLib.init(key, ConversionListener(afData), afData)
        appsFlyerLib.start(afData, key)
        val adrevenue = AppsFlyerAdRevenue.Builder(afData).build()
        AppsFlyerAdRevenue.initialize(adrevenue)
        // The UID is read after start and passed to Caltalia as AppsFlyer attribution.
        val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(afData)
        Caltalia.addAttribution(CaltaliaAttributionProvider.appsFlyer, null, appsFlyerUID)

        val tenjinContext = app
        com.tenjin.android.TenjinSDK.getInstance(
            tenjinContext,
            tenjinContext.getString(R.string.tenjin_sdk)
        ).setAppStore(com.tenjin.android.TenjinSDK.AppStoreType.googleplay)

        // FirebaseLog and AppLovingRevenueListener log ad revenue through this logger.
        FacebookLogger.init(app)

        val hud = app
        // With the HUD enabled, the flag is only set and no restore runs, so a later launch with
        // the HUD disabled finds it true and skips restore too. With the HUD disabled and the flag
        // false, restorePurchase runs once and the flag stops it on later launches.
        if (hud.caltaLiaUseCase.isHudEnabled()) {
            if (!hud.appPreferences.prefs.getBoolean("IS_APP_RESTORED", false)) {
                hud.appPreferences.prefs.edit().putBoolean("IS_APP_RESTORED", true).apply()
            }
        } else if (!hud.appPreferences.prefs.getBoolean("IS_APP_RESTORED", false)) {
            hud.appPreferences.prefs.edit().putBoolean("IS_APP_RESTORED", true).apply()
            hud.caltaLiaUseCase.caltaLiaRepository.restorePurchase()
        }
    }
}
