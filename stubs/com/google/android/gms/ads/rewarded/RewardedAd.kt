// Stand-in for com.google.android.gms.ads.rewarded (Google Mobile Ads, not served in a usable version):
// loads through the stand-in AdNetwork, which has no fill unless a test filled the ad unit.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdNetwork
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardedAd private constructor(private val creative: AdNetwork.Creative) : FullScreenAd() {

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        // The type is always "reward" here; the SDK reports the reward type set for the ad unit.
        present(activity) { listener.onUserEarnedReward(RewardItem(creative.rewardAmount, "reward")) }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            AdNetwork.request(adUnitId, ::RewardedAd, callback)
        }
    }
}
