/*
 * Manages one AppLovin MAX interstitial ad. It creates the ad once the SDK is initialized and
 * keeps at most one load in flight. When the ad is ready it shows it and hands the caller's show
 * and dismiss callbacks to the SDK listener methods below. Until initIfNeeded or loadAd has
 * produced an ad, showAd just runs both callbacks at once so the caller's flow goes on. Failed
 * loads retry after growing delays, and every hide or display failure starts a fresh load.
 * isLoading, retryAttempt and startLoadingTime are shared between the load paths and the listener
 * callbacks.
 */
package com.lordetix.zenvato.data.ads.applovin

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.util.Log.d
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.convertMillisToSeconds
import com.lordetix.zenvato.data.loadTimePrefix
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.pow

class AppLivingInterstitialAdManager @Inject constructor(
    private val application: Application
) : MaxAdListener, MaxAdRevenueListener {

    private var interstitialAd: MaxInterstitialAd? = null
    private val adUnit = application.getString(R.string.apploving_unit_id_inter)

    /**
     * Kept as a Double so it can feed pow directly; onAdLoaded resets it to zero.
     */
    private var retryAttempt = 0.0
    private var startLoadingTime = 0L
    private var isLoading = false
    private var onShowAdCallBack: (() -> Unit)? = null
    private var onDismissAdCallBack: (() -> Unit)? = null

    fun initIfNeeded(activity: Activity) {
        d("ads_tag","Applovin: init Inter if needed")
        // Once the ad object exists, repeat calls return here, so no second MaxInterstitialAd is
        // created and no listener is registered twice.
        if (interstitialAd != null) return
        d("ads_tag","Applovin: init Inter if needed 0")
        val sdk = AppLovinSdk.getInstance(activity)
        if (sdk.isInitialized) {
            d("ads_tag","Applovin: inter isInitialized")
            interstitialAd = MaxInterstitialAd(adUnit, activity)
            interstitialAd?.setListener(this)
            loadAdInternal()
        } else {
            d("ads_tag","Applovin: init Inter if needed 1")
            sdk.mediationProvider = "max"
            // The ad is built only inside this completion callback, so interstitialAd stays null
            // until it fires and showAd falls back to calling both callbacks.
            sdk.initializeSdk {
                d("ads_tag","Applovin: init Inter if needed 2")
                d("ads_tag","Applovin: inter isTestModeEnabled = ${it.isTestModeEnabled}")
                interstitialAd = MaxInterstitialAd(adUnit, activity)
                interstitialAd?.setListener(this)
                loadAdInternal()
            }
        }
    }
    /**
     * With no ad yet, initIfNeeded performs the first load itself; otherwise this only asks for a
     * load, which loadAdInternal may skip.
     */
    fun loadAd(activity: Activity) {
        if (interstitialAd == null)
            this.initIfNeeded(activity)
        else
            loadAdInternal()
    }

    private fun loadAdInternal() {
        d("ads_tag","Applovin: inter load")
        interstitialAd ?: return
        d("ads_tag","Applovin: inter load 0")
        // Skips when a load is already running or an ad is already cached, so repeated calls never
        // restart a load.
        if (isLoading) return
        d("ads_tag","Applovin: inter load 1")
        if (interstitialAd!!.isReady) return
        d("ads_tag","Applovin: inter load 2")
        d("ads_tag","Applovin: inter loading...")
        startLoadingTime = System.currentTimeMillis()
        interstitialAd!!.loadAd()
        isLoading = true
    }

    /**
     * Unlike loadAdInternal, this ignores isLoading and isReady, because it runs after a failure
     * or after the cached ad was used up.
     */
    private fun reloadAd() {
        if (interstitialAd == null) return
        d("ads_tag", "Applovin: inter reload")
        interstitialAd!!.loadAd()
        startLoadingTime = System.currentTimeMillis()
        isLoading = true
    }

    fun showAd(
        showAdCallBack: (() -> Unit),
        dismissAdCallBack: (() -> Unit)
    ) {
        d("ads_tag","Applovin: inter show")
        // With no ad, or one that is not ready, show and then dismiss run right away, in the same
        // order as a real display.
        if (interstitialAd == null) {
            showAdCallBack()
            dismissAdCallBack()
            return
        }
        d("ads_tag","Applovin: inter != null")
        if (!interstitialAd!!.isReady) {
            FirebaseLog.itemEvents("app_loving_inter_is_not_ready")
            showAdCallBack()
            dismissAdCallBack()
            return
        }
        d("ads_tag","Applovin: inter is ready")
        // Stored for onAdDisplayed, onAdHidden and onAdDisplayFailed, which invoke them once the
        // SDK reports back.
        this.onShowAdCallBack = showAdCallBack
        this.onDismissAdCallBack = dismissAdCallBack

        interstitialAd!!.showAd()
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        d("ads_tag", "Applovin: inter onAdLoaded()")
        retryAttempt = 0.0
        isLoading = false
        FirebaseLog.itemEvents("app_loving_inter_loaded")
        // Elapsed load time in milliseconds, converted to seconds and bucketed by loadTimePrefix
        // into the event name.
        val timeInterval = System.currentTimeMillis() - startLoadingTime
        FirebaseLog.itemEvents("app_loving_inter_loading_range_${timeInterval.convertMillisToSeconds().loadTimePrefix()}")
        startLoadingTime = 0
        d("ads_tag", "onAdLoaded inter")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        isLoading = false
        // Any stored dismiss callback runs here and is cleared, so it fires at most once.
        onDismissAdCallBack?.invoke()
        onDismissAdCallBack = null
        retryAttempt++
        // Exponential backoff, capped at 2^6 seconds
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(retryAttempt.coerceAtMost(6.0)).toLong())
        // A Handler built without a Looper posts to the calling thread's looper; the retry goes
        // through reloadAd, not loadAdInternal.
        Handler().postDelayed({ reloadAd() }, delayMillis)
        FirebaseLog.itemEvents("app_loving_inter_load_failed")
        d("ads_tag", "onAdLoadFailed inter")
    }

    override fun onAdClicked(maxAd: MaxAd) {

    }

    /**
     * Revenue is logged on display; the show callback is kept here and cleared later, in
     * onAdHidden.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {
        AppLovingRevenueListener.logRevenueAppLoving(maxAd)
        onShowAdCallBack?.invoke()
        FirebaseLog.itemEvents("app_loving_inter_displayed")
        d("ads_tag", "onAdDisplayed inter")
    }

    /**
     * Dismiss runs, both callbacks are dropped, and a new load starts so a later showAd can find
     * an ad ready.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        onDismissAdCallBack?.invoke()
        onDismissAdCallBack = null
        onShowAdCallBack = null
        reloadAd()
        d("ads_tag", "onAdHidden inter")
    }

    /**
     * On a display failure both callbacks still run, show before dismiss, so callers see the same
     * sequence as a success.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onShowAdCallBack?.invoke()
        onShowAdCallBack = null
        onDismissAdCallBack?.invoke()
        onDismissAdCallBack = null
        reloadAd()
        FirebaseLog.itemEvents("app_loving_inter_display_failed")
        d("ads_tag", "onAdDisplayFailed inter")
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        d("ads_tag","onInter onAdRevenuePaid")
    }
}
