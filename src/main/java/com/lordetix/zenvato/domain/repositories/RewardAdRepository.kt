/*
 * Rewarded ad calls bound to an Activity. showAd reports failure, display, dismissal and reward
 * through four separate callbacks.
 */
package com.lordetix.zenvato.domain.repositories

import android.app.Activity

interface RewardAdRepository {
    fun loadAd(activity: Activity)
    fun showAd(
        activity: Activity,
        errorCallback: () -> Unit,
        onAdShowedCallback: () -> Unit,
        onAdDismissCallback: () -> Unit,
        onEarnedReward: () -> Unit
    )

    fun init(activity: Activity)
    fun setLoadedCallback(callback: () -> Unit)
}
