/*
 * Wraps one AppLovin MAX rewarded ad: it initializes the SDK when needed, creates the ad instance,
 * keeps an ad loaded and shows it on request. initIfNeeded or loadAd must run first; before that,
 * showAd reports an error. The callbacks passed to showAd are stored and then fired from the SDK
 * listener methods. The show, dismiss and reward callbacks go back to no-ops after they fire.
 * Failed loads retry with exponential backoff, and load durations are logged as analytics events.
 */
package com.lordetix.zenvato.data.ads.applovin

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.util.Log
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.convertMillisToSeconds
import com.lordetix.zenvato.data.loadTimePrefix
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.pow

class AppLovingRewardedManager @Inject constructor(
    private val application: Application,
) : MaxRewardedAdListener, MaxAdRevenueListener {

    private var rewardedAd: MaxRewardedAd? = null
    private val adUnit: String =
        application.getString(R.string.apploving_unit_id_reward)
    /**
     * Kept as a Double so it can go straight into pow. It resets to 0 on a successful load and
     * grows by one on each failed load.
     */
    private var retryAttempt = 0.0

    /**
     * These default to no-ops, so listener events that arrive outside a showAd call do nothing.
     */
    private var onShowAdCallBack: () -> Unit = {}
    private var onDismissAdCallBack: () -> Unit = {}
    private var onRewardWatched: () -> Unit = {}
    private var onError: () -> Unit = {}

    /**
     * Set while a load request is in flight, so loadAdInternal does not send a second request.
     */
    private var isLoading = false
    private var startLoadingTime: Long = 0

    fun initIfNeeded(activity: Activity) {
        Log.d("ads_tag", "initReward")
        // Если instance уже создан — ничего не делаем
        if (rewardedAd != null) return

        val sdk = AppLovinSdk.getInstance(activity)
        // если уже инициализирован — сразу создаём RewardedAd
        if (sdk.isInitialized) {
            // Both branches create the instance, register this class as its listener and start the
            // first load. With an SDK that is already initialized this happens at once; otherwise
            // it happens in the initialization completion callback.
            val ad = MaxRewardedAd.getInstance(adUnit, activity)
            ad.setListener(this)
            rewardedAd = ad
            loadAdInternal()
            return
        }

        // Если ещё не инициализирован — назначаем mediationProvider и инициализируем
        sdk.setMediationProvider("max")
        sdk.initializeSdk { config ->
            Log.d("ads_tag", "AppLovin SDK isTestModeEnabled = ${config.isTestModeEnabled}")
            val ad = MaxRewardedAd.getInstance(adUnit, activity)
            ad.setListener(this)
            rewardedAd = ad
            loadAdInternal()
        }

    }


    /**
     * Before an instance exists, this goes through initialization, which loads on its own. After
     * that, it only asks for a load.
     */
    fun loadAd(activity: Activity) {
        if (null == rewardedAd) {
            initIfNeeded(activity)
        } else {
            loadAdInternal()
        }
    }

    /**
     * Returns early when there is no instance, a load is in flight or an ad is already ready, so
     * repeated calls send no duplicate requests.
     */
    private fun loadAdInternal() {
        if (rewardedAd == null) return
        if (isLoading) return
        if (rewardedAd?.isReady == true) return
        startLoadingTime = System.currentTimeMillis()
        rewardedAd?.loadAd()
        isLoading = true

    }

    /**
     * Unlike loadAdInternal, this skips the isLoading and isReady checks. The backoff retry and
     * display failures use it.
     */
    private fun reloadAd() {
        val ad = rewardedAd ?: return
        ad.loadAd()
        startLoadingTime = System.currentTimeMillis()
        isLoading = true
    }

    fun showAd(
        showAdCallBack: () -> Unit,
        dismissAdCallBack: () -> Unit,
        rewardWatched: () -> Unit,
        error: () -> Unit,
    ) {
        if (rewardedAd == null) {
            error()
            return
        }

        if (rewardedAd?.isReady != true) {
            FirebaseLog.itemEvents("app_loving_reward_is_not_ready")
            error()
            return
        }
        // The callbacks are stored only after both checks pass, so a failed check calls error
        // directly and keeps the previous callbacks.
        onShowAdCallBack = showAdCallBack
        onDismissAdCallBack = dismissAdCallBack
        onRewardWatched = rewardWatched
        onError = error
        rewardedAd?.showAd()
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        retryAttempt = 0.0
        isLoading = false
        FirebaseLog.itemEvents("app_loving_reward_loaded")
        // The time since the load started is converted to seconds, and loadTimePrefix buckets it
        // into the event name.
        val timeSpent = System.currentTimeMillis() - startLoadingTime
        FirebaseLog.itemEvents("app_loving_reward_loading_range_${timeSpent.convertMillisToSeconds().loadTimePrefix()}")
        startLoadingTime = 0
        Log.d("ads_tag", "onAdLoaded reward")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        startLoadingTime = 0
        retryAttempt++
        isLoading = false
        // Exponential backoff, capped at 2^6 seconds
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        // The retry calls reloadAd after the delay. A no-argument Handler uses the Looper of the
        // current thread.
        Handler().postDelayed({ reloadAd() }, delayMillis)
        FirebaseLog.itemEvents("app_loving_reward_load_failed")
        Log.d("ads_tag", "onAdLoadFailed reward")
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

        // onError is not cleared, so it stays set to the last error callback given to showAd.
        onError()
        reloadAd()

        val eventName = "app_loving_reward_display_failed"
        FirebaseLog.itemEvents(eventName)
        Log.d("ads_tag", "onAdDisplayFailed inter")
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        AppLovingRevenueListener.logRevenueAppLoving(maxAd)
        onShowAdCallBack()
        // Cleared so a later display cannot repeat the caller's action.
        onShowAdCallBack = {}

        val eventName = "app_loving_reward_displayed"
        FirebaseLog.itemEvents(eventName)
        Log.d("ads_tag", "onAdDisplayed reward")
    }

    override fun onAdHidden(maxAd: MaxAd) {
        onDismissAdCallBack()
        onDismissAdCallBack = {}
        // Preloads the next ad once this one closes, so the next showAd can find it ready.
        loadAdInternal()
        Log.d("ads_tag", "onAdHidden reward")
    }

    @Deprecated("Deprecated in Java")
    fun onRewardedVideoStarted(maxAd: MaxAd) {
        Log.d("ads_tag", "onRewardedVideoStarted")

    }

    @Deprecated("Deprecated in Java")
    fun onRewardedVideoCompleted(maxAd: MaxAd) {
        Log.d("ads_tag", "onRewardedVideoCompleted")

    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        onRewardWatched()
        onRewardWatched = {}

        val eventName = "app_loving_reward_user_rewarded"

        FirebaseLog.itemEvents(eventName)
        Log.d("ads_tag", "onUserRewarded")
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        Log.d("ads_tag", "onRewarded onAdRevenuePaid")
    }
}
