/*
 * Adapts the reward-ad repository interface to RewardAdManager, passing loading, the loaded
 * callback and showing straight through. init does nothing, and loadAd does not use its activity.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.app.Activity
import com.lordetix.zenvato.data.ads.admob.RewardAdManager
import com.lordetix.zenvato.domain.repositories.RewardAdRepository
import javax.inject.Inject

class RewardAdRepositoryImpl @Inject constructor(
    private val rewardAdManager: RewardAdManager
) : RewardAdRepository {

    override fun init(activity: Activity) {
    }

    override fun loadAd(activity: Activity) {
        rewardAdManager.loadAd()
    }

    override fun setLoadedCallback(callback: () -> Unit) {
        rewardAdManager.setLoadedCallback(callback)
    }

    override fun showAd(
        activity: Activity,
        errorCallback: () -> Unit,
        onAdShowedCallback: () -> Unit,
        onAdDismissCallback: () -> Unit,
        onEarnedReward: () -> Unit
    ) {
        // The four callbacks are handed on unchanged, so when each one fires is decided entirely
        // by RewardAdManager.
        rewardAdManager.showAd(
            activity,
            errorCallback,
            onAdShowedCallback,
            onAdDismissCallback,
            onEarnedReward
        )
    }
}
