// Stand-in for com.google.android.gms.ads.nativead (Google Mobile Ads, not
// served in a usable version): native ads load through the stand-in AdNetwork, which has no fill
// unless a test filled the ad unit; the ad's texts are those the test gave.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdNetwork

class NativeAd internal constructor(creative: AdNetwork.Creative) {
    val headline: String? = creative.headline
    val body: String? = creative.body
    val callToAction: String? = creative.callToAction
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

open class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    /**
     * Only keeps the ad here; the SDK also registers the asset views to count impressions and
     * clicks.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }

    fun destroy() {
        nativeAd = null
    }
}

open class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
