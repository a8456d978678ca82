/*
 * Contract for interstitial ads: initialize and load against any activity, then show on a
 * FragmentActivity, reporting show and dismissal through callbacks.
 */
package com.lordetix.zenvato.domain.repositories

import android.app.Activity
import androidx.fragment.app.FragmentActivity

interface InterstitialAdRepository {
    fun init(activity: Activity)
    fun loadAd(activity: Activity)
    fun showAd(
        activity: FragmentActivity,
        onShowAdCallBack: () -> Unit,
        onDismissAdCallBack: () -> Unit
    )
}
