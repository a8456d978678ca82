// Stand-in for the full-screen ad callbacks of Google Mobile Ads (not served in a usable version).
package com.google.android.gms.ads

import android.app.Activity

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

/** What the stand-in full-screen ads share: shown once, on screen until watched to the end. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    /**
     * Ignored in this stub, so onPaidEvent never fires; the SDK calls the listener when an ad is
     * estimated to have earned money.
     */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

    protected fun present(activity: Activity, onWatched: () -> Unit = {}) {
        AdNetwork.post {
            val callback = fullScreenContentCallback
            if (shown || activity.isFinishing) {
                callback?.onAdFailedToShowFullScreenContent(
                    AdError(if (shown) 1 else 4, if (shown) "The ad has already been shown." else "The activity is finishing.", "com.google.android.gms.ads")
                )
                return@post
            }
            shown = true
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            onWatched()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
