package com.lordetix.zenvato.data.ads.admob

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.adsbackplate.AppOpenBackplateFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import javax.inject.Inject

class AppOpenManager @Inject constructor(
    private val application: Application,
    private val adsUtils: AdsUtils
) {

    private var isShowingAd = false
    private var appOpenAd: AppOpenAd? = null

    private var isLoadingAd = false

    private var loadTime: Long = 0

    private var onAppOpenLoaded: (() -> Unit)? = null

    /**
     * A load is skipped while one is in flight, while a loaded ad is still unused, or while any ad
     * covers the screen, so at most one request runs at a time.
     */
    fun loadAd(context: Context) {

        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return
        }

        // An ad older than four hours fails isAdAvailable() but may still be held here; it is
        // dropped so a new load can start, unless it is currently showing.
        if (appOpenAd != null) {
            if (isShowingAd) {
                return
            }
            appOpenAd = null
        }

        // Do not load ad if add on screen
        if (adsUtils.isAddOnScreen()) {
            return
        }

        isLoadingAd = true
        val request = AdRequest.Builder().build()

        Log.d(LOG_TAG, "Ad load request.")
        AppOpenAd.load(
            context,
            application.getString(R.string.adMobAppOpenAds),
            request,

            object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(LOG_TAG, "Ad was loaded.")
                    ad.setOnPaidEventListener {
                        // When mediationType is 2, revenue is logged under both event names;
                        // otherwise only under ad_revenue_app_open.
                        if (RemoteConfigHelper.mediationType == 2L) {

                            FirebaseLog.logRevenueWithMediation(it, nameEvent = "ad_revenue_2_app_open" )
                            FirebaseLog.logRevenue(it, "ad_revenue_app_open")

                        } else{

                            FirebaseLog.logRevenue(it, "ad_revenue_app_open")

                        }
                    }
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    // Runs after appOpenAd is set, so a waiting callback already sees the ad as
                    // loaded.
                    triggerAndClear()
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(LOG_TAG, loadAdError.message)
                    isLoadingAd = false
                    appOpenAd = null
                }
            }
        )
    }

    /** Shows the app open ad if it is available; otherwise invokes the dismiss callback. */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCallback: () -> Unit,
        onDisMissAdCallback: () -> Unit
    ) {

        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.")
            onDisMissAdCallback.invoke()
            return
        }

        // Every refusal below calls the dismiss callback, so the caller always gets a callback
        // even when nothing is shown.
        if (adsUtils.isAddOnScreen()){
            Log.d(LOG_TAG, "Add is on screen")
            onDisMissAdCallback.invoke()
            return
        }


        // If the app open ad is not available yet, skip showing it.
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.")
            onDisMissAdCallback.invoke()
            return
        }

        if (!isAppForeground()) {
            Log.d(LOG_TAG, "The app is background")
            onDisMissAdCallback.invoke()
            return
        }

        appOpenAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    Log.d(LOG_TAG, "Ad dismissed fullscreen content.")

                    closeAppOpenBackplate(activity)

                    onDisMissAdCallback.invoke()
                    appOpenAd = null
                    isShowingAd = false
                    adsUtils.setIsAddOnScreen(false)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(LOG_TAG, adError.message)

                    closeAppOpenBackplate(activity)
                    onDisMissAdCallback.invoke()
                    appOpenAd = null
                    isShowingAd = false
                    adsUtils.setIsAddOnScreen(false)

                }

                override fun onAdShowedFullScreenContent() {
                    // Called when an app open ad has shown the full screen content.
                    Log.d(LOG_TAG, "Ad showed fullscreen content.")

                    FirebaseLog.itemEvents("show_open")

                    onShowAdCallback.invoke()

                    // While this flag is set, loadAd() here refuses to start a request.
                    adsUtils.setIsAddOnScreen(true)

                }
            }

        // Set before show() so a second call made before a callback arrives is refused; only
        // dismissal or a failed show clear it.
        isShowingAd = true
        appOpenAd?.show(activity)

    }

    private fun closeAppOpenBackplate(activity: Activity){
        // The activity must be a MainActivity; the cast throws otherwise.
        if ((activity as MainActivity).currentFragment is AppOpenBackplateFragment){
            (activity.currentFragment as AppOpenBackplateFragment).removeFragment()
        }
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        //Check if ad was loaded less than n hours ago.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    private fun isAppForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        // Fills in the process importance; only an exactly foreground process counts.
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // With numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms.
        val dateDifference: Long = (Date().time - loadTime)
        val numMilliSecondsPerHour: Long = 3600000
        return (dateDifference < numMilliSecondsPerHour * numHours)
    }

    /**
     * Only one pending callback is kept, so a later call replaces an earlier one. It fires once on
     * the next successful load and is then cleared; a failed load leaves it waiting.
     */
    fun setLoadedCallback(callback: (() -> Unit)) {
        if (appOpenAd != null) {
            callback.invoke()
        } else {
            onAppOpenLoaded = callback
        }
    }

    private fun triggerAndClear() {
        onAppOpenLoaded?.invoke()
        onAppOpenLoaded = null
    }

    companion object {
        private const val LOG_TAG = "AppOpenAdManager"
    }
}
