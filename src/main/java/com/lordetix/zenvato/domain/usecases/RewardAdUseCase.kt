/*
 * Passes each rewarded-ad call unchanged to the injected RewardAdRepository and keeps no state of
 * its own, so any loading order, callback timing or error handling comes from that repository.
 */
package com.lordetix.zenvato.domain.usecases

import android.app.Activity

import com.lordetix.zenvato.domain.repositories.RewardAdRepository

import javax.inject.Inject

class RewardAdUseCase @Inject constructor(
    private val rewardAdRepository: RewardAdRepository
) {
    fun init(activity: Activity){
        rewardAdRepository.init(activity)
    }
    fun loadAd(activity: Activity){
        rewardAdRepository.loadAd(activity)
    }

    fun setLoadedCallback(callback: ()->Unit){
        rewardAdRepository.setLoadedCallback(callback)
    }
    /**
     * The four callbacks go through in the same order they arrive in, so when each one fires
     * depends wholly on the repository's showAd.
     */
    fun showAd(
        activity: Activity,
        errorCallback: () -> Unit,
        onAdShowedCallback: () -> Unit,
        onAdDismissCallback: () -> Unit,
        onEarnedReward: () -> Unit
    ) {
        rewardAdRepository.showAd(
            activity,
            errorCallback,
            onAdShowedCallback,
            onAdDismissCallback,
            onEarnedReward,
        )
    }
}
