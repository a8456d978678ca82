/*
 * Loads and shows one rewarded AdMob ad at a time, cached in rewardedAd. loadAd requests an ad
 * unless one is cached or two loads have failed; on success it stores the ad, logs paid events and
 * fires the one-shot callback from setLoadedCallback. showAd attaches full-screen callbacks, then
 * shows the ad only while the process is in the foreground. The shown and dismissed callbacks
 * drive AdsUtils.isAddOnScreen through the shared JobForAds.jobAdsStatus job, and dismissal starts
 * the next load.
 */
package com.lordetix.zenvato.data.ads.admob

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.util.Log

import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import javax.inject.Inject

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdManager @Inject constructor(
    private val application: Application,
    val adsUtils: AdsUtils
) {

    private var rewardedAd: RewardedAd? = null
    /**
     * Counts failed loads. loadAd stops trying once this reaches 2, and no code in this class
     * resets it.
     */
    private var canLoad = 0
    /**
     * One-shot: triggerLoadedAndClear invokes it on the next successful load and then drops it, so
     * a callback set while an ad is already cached waits for a later load.
     */
    private var onRewardLoaded: (() -> Unit)? = null

    private fun isImportanceForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        // Fills appProcessInfo with this process's state. Any importance other than foreground,
        // such as visible or cached, makes showAd do nothing.
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    private fun triggerLoadedAndClear() {
        onRewardLoaded?.invoke()
        onRewardLoaded = null
    }

    fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        if (rewardedAd != null || canLoad >= 2) return
        RewardedAd.load(
            application,
            application.getString(R.string.adMob_reward),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag, adError.toString())
                    FirebaseLog.itemEvents("reward_failed_to_load")
                    rewardedAd = null
                    canLoad += 1
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    Log.d(logTag, "Ad was loaded.")
                    rewardedAd = ad
                    rewardedAd?.setOnPaidEventListener {
                        FirebaseLog.logRevenue(it, "ad_revenue_reward")
                    }
                    // Runs after rewardedAd is set, so the callback can call showAd and find the
                    // ad ready.
                    triggerLoadedAndClear()
                }
            })
    }

    fun setLoadedCallback(callback: () -> Unit) {
        this.onRewardLoaded = callback
    }

    fun showAd(
        activity: Activity,
        errorCallback: () -> Unit,
        onAdShowedCallback: () -> Unit,
        onAdDismissCallback: () -> Unit,
        onEarnedReward: () -> Unit
    ) {

        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(logTag, "Ad was clicked.")
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(logTag, "Ad dismissed fullscreen content.")
                rewardedAd = null
                onAdDismissCallback.invoke()
                // Keeps the on-screen flag for 3000 ms after dismissal. If another ad shows first,
                // onAdShowedFullScreenContent cancels this job, so the stale reset cannot clear
                // that ad's flag.
                JobForAds.jobAdsStatus = MainScope().launch {
                    delay(3000)
                    adsUtils.isAddOnScreen = false
                }
                // Preloads the next ad. The cache and failure-count guard in loadAd still apply.
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                // Called when ad fails to show.
                Log.e(logTag, "Ad failed to show fullscreen content.")
                // Unlike dismissal, a failed show neither reloads nor touches isAddOnScreen.
                rewardedAd = null
                errorCallback.invoke()
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(logTag, "Ad recorded an impression.")
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(logTag, "Ad showed fullscreen content.")
                FirebaseLog.itemEvents("show_reward")
                onAdShowedCallback.invoke()
                JobForAds.jobAdsStatus?.cancel()
                JobForAds.jobAdsStatus = null

                adsUtils.isAddOnScreen = true

            }
        }

        // When the process is not in the foreground, none of the callbacks passed in are invoked,
        // not even errorCallback.
        if (isImportanceForeground()) {
            rewardedAd?.let { ad ->
                ad.show(
                    activity
                ) {
                    Log.d(logTag, "User earned the reward.")
                    onEarnedReward.invoke()
                }
            } ?: run {
                Log.d(logTag, "The rewarded ad wasn't ready yet.")
                errorCallback.invoke()
            }
        }
    }

    companion object {
        private const val logTag = "RewardAdManagerTag"
    }
}
