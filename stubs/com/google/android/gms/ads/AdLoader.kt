// Stand-in for com.google.android.gms.ads.AdLoader and AdListener (Google Mobile Ads, not served in
// a usable version): loads native ads through the stand-in AdNetwork.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Only a failure is reported here; the SDK's AdListener also has onAdLoaded, onAdClicked,
 * onAdImpression and more.
 */
abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class AdLoader private constructor(
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    fun loadAd(request: AdRequest) {
        AdNetwork.request(adUnitId, ::NativeAd, object : AdLoadCallback<NativeAd>() {
            override fun onAdLoaded(ad: NativeAd) {
                onLoaded?.onNativeAdLoaded(ad)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                listener?.onAdFailedToLoad(adError)
            }
        })
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = listener }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(adUnitId, onLoaded, listener)
    }
}
