/*
 * Keeps at most one interstitial ad, loads it on request and shows it only while the app process
 * is foreground. The load callback stores the ad, and the show callbacks clear it, so `loadAd`
 * must run again after each show before another can appear. The show callbacks also update the
 * ad-on-screen flag and the shown timestamp in `AdsUtils`, and they share the pending flag-reset
 * job in `JobForAds` with other code.
 */
package com.lordetix.zenvato.data.ads.admob

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.AppPreferences
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.adsbackplate.InterBackplateFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialAdManager @Inject constructor(
    private val application: Application,
    private val adsUtils: AdsUtils,
    private val appPreferences: AppPreferences
) {

    private var interstitialAd: InterstitialAd? = null
    private var isShowing = false
    /**
     * Built once and reused for every load.
     */
    private var adRequest = AdRequest.Builder().build()
    private var adIsLoading = false

    fun isInterShowing(): Boolean = isShowing


    fun loadAd(context: Context) {
        // Repeated calls are no-ops while a load is in flight or an unused ad is held, so a held
        // ad is never replaced.
        if (!adIsLoading && interstitialAd == null) {
            adIsLoading = true
            loadAdCoreFun(context)
        }
    }

    private fun loadAdCoreFun(context: Context) {
        InterstitialAd.load(
            context, application.getString(R.string.adMobInterstitialDefault), adRequest,
            object : InterstitialAdLoadCallback() {
                // Clearing `adIsLoading` lets the next `loadAd` call retry.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    adIsLoading = false
                    Log.d(
                        TAG,
                        "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                    )
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")

                    ad.setOnPaidEventListener { appPreferences.isAppFirstLaunch()
                        FirebaseLog.logRevenue(it,"ad_revenue_inter")
                    }

                    // The ad is stored before `adIsLoading` is cleared, so the `loadAd` guard
                    // always sees one of the two set.
                    interstitialAd = ad
                    adIsLoading = false
                }
            })
    }





    fun showInterstitial(
        activity: FragmentActivity,
        onShowAdCallBack: (() -> Unit),
        onDismissAdCallBack: (() -> Unit),
    ) {

        // If no ad is held or the app is not foreground, `onShowAdCallBack` runs immediately and
        // no dismiss callback follows.
        if (isPossibleToShowAdd()) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    // Dropping the used ad is what lets the `loadAd` guard start a fresh load.
                    interstitialAd = null
                    adsUtils.setTimeWhenInterstitialWasShown()

                    closeInterTemplate(activity)
                    onDismissAdCallBack()

                    // Keep the "ad on screen" flag set for a short while after dismissal.
                    JobForAds.jobAdsStatus = MainScope().launch {
                        delay(3000)
                        adsUtils.setIsAddOnScreen(false)
                    }

                    isShowing = false

                }

                // This path leaves the ad-on-screen flag and the shown timestamp untouched.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    interstitialAd = null
                    closeInterTemplate(activity)
                    onDismissAdCallBack()
                    isShowing = false
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")

                    FirebaseLog.itemEvents("show_inter")

                    onShowAdCallBack()

                    // Cancels a reset still pending from an earlier dismissal, which would
                    // otherwise clear the flag while this ad is on screen.
                    JobForAds.jobAdsStatus?.cancel()
                    JobForAds.jobAdsStatus = null

                    adsUtils.setIsAddOnScreen(true)

                    isShowing = true

                }
            }

            interstitialAd?.show(activity)

        } else {
            onShowAdCallBack()
            Log.d(TAG, "Ad wasn't loaded.")

        }
    }

    private fun closeInterTemplate(activity: FragmentActivity) {
        // The activity must be a `MainActivity`, or the cast throws `ClassCastException`.
        val currentFragment = (activity as MainActivity).currentFragment
        if (currentFragment is InterBackplateFragment) {
            currentFragment.removeFragment()
        }
    }

    private fun isPossibleToShowAdd(): Boolean {
        return interstitialAd != null && isAppForeground()
    }

    private fun isAppForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        // `getMyMemoryState` fills the passed object. Only `IMPORTANCE_FOREGROUND` counts, so any
        // other importance level blocks the show.
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }


    companion object {
        private const val TAG = "InterstitialAdTag"
    }
}
