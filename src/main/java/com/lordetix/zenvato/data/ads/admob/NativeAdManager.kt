/*
 * Keeps one native ad in memory between its load and its display. tryToLoadAds starts an
 * asynchronous AdLoader request unless an ad is already held or loading, and the result lands in
 * nativeAd. insertNativeAds reads only what is held at call time, so a container filled before the
 * load finishes stays hidden until insertNativeAds is called again. destroyNativeAds frees the ad
 * and lets the next tryToLoadAds fetch a fresh one.
 */
package com.lordetix.zenvato.data.ads.admob

import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.LayoutNativeAdsBinding
import com.lordetix.zenvato.databinding.LayoutNativeAdsMediumBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import javax.inject.Inject

/**
 * Holds at most one AdMob native ad; insertNativeAds puts it into a container in the layout of the
 * given type, and leaves the container hidden while no ad has loaded.
 */
class NativeAdManager @Inject constructor(private val application: Application) {

    private var nativeAd: NativeAd? = null
    /**
     * Set before the request and cleared on success or failure, so overlapping calls start only
     * one request.
     */
    private var isLoading = false

    fun tryToLoadAds() {
        if (nativeAd != null || isLoading) return
        isLoading = true
        AdLoader.Builder(application, application.getString(R.string.adMobNative))
            .forNativeAd { ad ->
                isLoading = false
                nativeAd = ad
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // nativeAd stays null, so the next tryToLoadAds call tries again.
                    isLoading = false
                    Log.d(TAG, adError.toString())
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun insertNativeAds(view: View, activity: Activity, adsType: NativeAdsType) {
        // The view must be a ViewGroup; anything else throws ClassCastException.
        val container = view as ViewGroup
        // Read once, so the null check and the binding see the same ad.
        val ad = nativeAd
        // Clearing first means repeated inserts never stack ad views in the container.
        container.removeAllViews()
        if (ad == null) {
            container.visibility = View.GONE
            return
        }
        val adView = when (adsType) {
            NativeAdsType.DEFAULT -> LayoutNativeAdsBinding.inflate(activity.layoutInflater, container, false).run {
                // Only this layout has a media view to register.
                root.mediaView = mediaView
                bind(root, tvHeadline, adBody, nativeAdsButton, ad)
            }
            NativeAdsType.MEDIUM -> LayoutNativeAdsMediumBinding.inflate(activity.layoutInflater, container, false).run {
                bind(root, tvHeadline, adBody, nativeAdsButton, ad)
            }
        }
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    /**
     * The asset views are assigned before setNativeAd, which registers the ad against them.
     */
    private fun bind(adView: NativeAdView, headline: TextView, body: TextView, button: TextView, ad: NativeAd): NativeAdView {
        headline.text = ad.headline
        body.text = ad.body
        button.text = ad.callToAction
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = button
        adView.setNativeAd(ad)
        return adView
    }

    fun destroyNativeAds() {
        nativeAd?.destroy()
        nativeAd = null
    }

    companion object {
        private const val TAG = "NativeAdManager"
    }
}
