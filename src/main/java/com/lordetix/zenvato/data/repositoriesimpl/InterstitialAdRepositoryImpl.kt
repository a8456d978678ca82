/*
 * Routes interstitial ads to AdMob or AppLovin by remote config, read again on every call rather
 * than cached. Each method first stops early when remote config turns interstitials off. Otherwise
 * mediation type 1 picks AdMob and any other value picks AppLovin for loading and showing, while
 * init acts only for type 2. AdMob loads with the Application, AppLovin with the given Activity.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lordetix.zenvato.data.ads.admob.InterstitialAdManager
import com.lordetix.zenvato.data.ads.applovin.AppLivingInterstitialAdManager
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.repositories.InterstitialAdRepository
import javax.inject.Inject

class InterstitialAdRepositoryImpl @Inject constructor(
    private val application: Application,
    private val interstitialAdManager: InterstitialAdManager,
    private val interAppLoving: AppLivingInterstitialAdManager,
) : InterstitialAdRepository {
    override fun init(activity: Activity) {
        if (!RemoteConfigHelper.showInterAd()) return
        // Mediation type 1 is AdMob, 2 is AppLovin
        if (RemoteConfigHelper.getMediationType() == 2L) {
            interAppLoving.initIfNeeded(activity)
        }
    }

    override fun loadAd(activity: Activity) {
        Log.d("ads_tag", "Load inter...")
        if (!RemoteConfigHelper.showInterAd()) return
        Log.d("ads_tag", "Load inter... good")

        if (RemoteConfigHelper.getMediationType() == 1L) {
            interstitialAdManager.loadAd(application)
        } else {
            interAppLoving.loadAd(activity)
        }
    }

    override fun showAd(
        activity: FragmentActivity,
        onShowAdCallBack: () -> Unit,
        onDismissAdCallBack: () -> Unit
    ) {
        Log.d("ads_tag", "Show inter...")
        // With interstitials off, both callbacks still run, show then dismiss, so a caller waiting
        // on dismissal carries on as if an ad had closed.
        if (!RemoteConfigHelper.showInterAd()) {
            onShowAdCallBack()
            onDismissAdCallBack()
            return
        }
        Log.d("ads_tag", "Show inter... good")

        if (RemoteConfigHelper.getMediationType() == 1L) {
            interstitialAdManager.showInterstitial(activity, onShowAdCallBack, onDismissAdCallBack)
        } else {
            interAppLoving.showAd(onShowAdCallBack, onDismissAdCallBack)
        }
    }


}
