// Stand-in for the Google Mobile Ads network (not served by any registry in a usable version): the
// ad server behind the stand-in ads. It has no ad to fill; only a test's own call to fill() gives
// the next request for that ad unit an ad, which is then watched to the end when shown.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object AdNetwork {
    /** What a filled ad carries: a rewarded ad's reward, a native ad's texts. */
    class Creative(val rewardAmount: Int = 1, val headline: String? = null, val body: String? = null, val callToAction: String? = null)

    private val filled = mutableMapOf<String, Creative>()

    /** Test-only: the next load of [adUnitId] gets an ad made of [creative]. */
    fun fill(adUnitId: String, creative: Creative = Creative()) {
        filled[adUnitId] = creative
    }

    /** Answers a load on the main thread, as the SDK does: the ad, or the SDK's "No fill." error. */
    internal fun <T> request(adUnitId: String, create: (Creative) -> T, callback: AdLoadCallback<T>) {
        val creative = filled.remove(adUnitId)
        post {
            if (creative == null) {
                callback.onAdFailedToLoad(
                    LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
                )
            } else {
                callback.onAdLoaded(create(creative))
            }
        }
    }

    internal fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
