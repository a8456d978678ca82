/*
 * Serves app-open ads by forwarding loading, the loaded callback and showing to the AdMob
 * AppOpenManager, which gets the Application for loading. The AppLovin manager is only initialised
 * here, and AdsUtils is used only to clear its on-screen flag. No mediation check is made on any
 * path.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.app.Activity
import android.app.Application
import com.lordetix.zenvato.data.ads.admob.AdsUtils
import com.lordetix.zenvato.data.ads.admob.AppOpenManager
import com.lordetix.zenvato.data.ads.applovin.AppLovingAppOpenManager
import com.lordetix.zenvato.domain.repositories.ApOpenAdRepository
import javax.inject.Inject

class ApOpenAdRepositoryImpl @Inject constructor(
    private val application: Application,
    private val appOpenManager: AppOpenManager,
    private val openAppLoving: AppLovingAppOpenManager,
    private val adsUtils: AdsUtils
) : ApOpenAdRepository {
    override fun loadAd() {
        appOpenManager.loadAd(application)
    }

    override fun setLoadedCallback(callback: () -> Unit) {
        appOpenManager.setLoadedCallback(callback)
    }

    override fun showAdIfAvailable(
        activity: Activity,
        onShowAdCallback: () -> Unit,
        onDisMissAdCallback: () -> Unit
    ) {
        appOpenManager.showAdIfAvailable(activity, onShowAdCallback, onDisMissAdCallback)
    }

    override fun initAppOpenAppLoving() {
        openAppLoving.initAds()
    }

    /**
     * Only clears the flag; no ad is dismissed or hidden by this call.
     */
    override fun resetAddOnScreenStatus() {
        adsUtils.setIsAddOnScreen(false)
    }
}
