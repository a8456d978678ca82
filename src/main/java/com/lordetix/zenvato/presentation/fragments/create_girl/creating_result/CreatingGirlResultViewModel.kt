/*
 * Exposes subscription status and drives a rewarded ad for the creation result screen, delegating
 * both to injected use cases; loadReward preloads an ad only for non-subscribers, while showReward
 * forwards the caller's callbacks.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.creating_result

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase
import javax.inject.Inject

class CreatingGirlResultViewModel @Inject constructor(
    private val rewardAdUseCase: RewardAdUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase
) : ViewModel() {

    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isUserSubscribed()
    }

    fun loadReward(activity: Activity)
    {
        // Subscribers never trigger an ad load.
        if (!caltaLiaUseCase.isUserSubscribed())
        {
            rewardAdUseCase.loadAd(activity)
        }
    }

    fun showReward(activity: FragmentActivity, onFinished: () -> Unit, onEarnedReward: () -> Unit)
    {
        // The third and fourth callbacks are passed as no-op lambdas.
        rewardAdUseCase.showAd(
            activity,
            onFinished,
            {},
            {},
            onEarnedReward
        )
    }
}
