/*
 * Wraps one AppLovin MAX app-open ad. initAds builds it against the Application and starts the
 * first load. showAdIfReady shows the ad or, failing that, runs only the dismiss callback. The
 * listener methods run the callbacks stored by showAdIfReady. Show and dismiss callbacks default
 * to no-op lambdas and go back to no-ops after use, so each fires at most once per show. A
 * separate one-shot callback lets callers wait for the first load.
 */
package com.lordetix.zenvato.data.ads.applovin

import android.app.Application
import android.util.Log.d
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import javax.inject.Inject

class AppLovingAppOpenManager @Inject constructor( private val application: Application
) : MaxAdListener {

    private var appOpenAd: MaxAppOpenAd? = null
    private var isLoading = false
    private var onAppOpenLoaded: (() -> Unit)? = null
    private var onShowAdCallBack: (() -> Unit) = {}
    private var onDismissAdCallBack: (() -> Unit) = {}

    fun initAds() {
        d("ads_tag", "init AppOpen")
        appOpenAd = MaxAppOpenAd(
            application.getString(R.string.apploving_unit_id_open),
            application
        ).also {
            it.setListener(this)
        }
        loadAd()
    }

    fun loadAd() {
        // A load starts only when the ad exists, nothing is cached and no load is in flight.
        if (appOpenAd != null && !appOpenAd!!.isReady && !isLoading) {
            appOpenAd!!.loadAd()
            isLoading = true
        }
    }

    fun showAdIfReady(
        showAdCallBack: (() -> Unit),
        dismissAdCallBack: (() -> Unit)
    ) {
        // Before the SDK is initialized only the dismiss callback runs; the show callback is never
        // invoked.
        if (!AppLovinSdk.getInstance(application).isInitialized) {
            dismissAdCallBack.invoke()
            return
        }
        if (appOpenAd == null) {
            dismissAdCallBack.invoke()
            return
        }
        if (appOpenAd!!.isReady == true) {
            onShowAdCallBack = showAdCallBack
            onDismissAdCallBack = dismissAdCallBack
            appOpenAd!!.showAd()
        } else {
            // When the ad is not ready, a load starts and only the dismiss callback runs for this call.
            appOpenAd!!.loadAd()
            dismissAdCallBack.invoke()
        }
    }

    /**
     * Runs the callback at once if the ad object exists, whether or not it has loaded; otherwise
     * onAdLoaded runs it later.
     */
    fun setLoadedCallback(callback: (() -> Unit)) {
        if (appOpenAd != null)
            callback.invoke()
        else
            onAppOpenLoaded = callback
    }

    /**
     * Runs the pending loaded callback once and drops it, so later loads don't call it again.
     */
    private fun triggerAndClear() {
        onAppOpenLoaded?.invoke()
        onAppOpenLoaded = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        this.triggerAndClear()
        isLoading = false
        FirebaseLog.itemEvents("app_loving_open_loaded")
        d("ads_tag", "onAdLoaded AppOpen")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // A load failure runs and resets any stored dismiss callback and clears isLoading so
        // loadAd can try again.
        onDismissAdCallBack.invoke()
        onDismissAdCallBack = {}
        isLoading = false
        FirebaseLog.itemEvents("app_loving_open_load_failed")
        d("ads_tag", "onAdLoadFailed AppOpen")
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        onShowAdCallBack.invoke()
        onShowAdCallBack = {}
        FirebaseLog.itemEvents("app_loving_open_displayed")
        d("ads_tag", "onAdDisplayed AppOpen")
    }

    override fun onAdHidden(maxAd: MaxAd) {
        onDismissAdCallBack.invoke()
        onDismissAdCallBack = {}
        d("ads_tag", "onAdHidden AppOpen")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onDismissAdCallBack.invoke()
        onDismissAdCallBack = {}
        // Reloads directly, bypassing loadAd's isReady and isLoading checks, and leaves isLoading
        // unchanged.
        appOpenAd!!.loadAd()
        FirebaseLog.itemEvents("app_loving_open_display_failed")
        d("ads_tag", "onAdDisplayFailed AppOpen")
    }

    override fun onAdClicked(ad: MaxAd) {

    }
}
