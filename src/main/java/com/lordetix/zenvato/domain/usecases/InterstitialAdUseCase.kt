/*
 * Domain wrapper that forwards interstitial ad calls unchanged to the injected
 * InterstitialAdRepository. It adds no checks or state, so the order of init, loadAd and showAd
 * and any failure handling rest entirely with the repository.
 */
package com.lordetix.zenvato.domain.usecases

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.lordetix.zenvato.domain.repositories.InterstitialAdRepository
import javax.inject.Inject

class InterstitialAdUseCase @Inject constructor(private val interstitialAdRepository: InterstitialAdRepository) {

    fun init(activity : Activity){
        return interstitialAdRepository.init(activity)
    }

    fun loadAd(activity : Activity){
        return interstitialAdRepository.loadAd(activity)
    }

    /**
     * Showing needs a FragmentActivity, while init and loadAd accept any Activity.
     */
    fun showAd(activity: FragmentActivity, onShowAdCallBack: () -> Unit, onDismissAdCallBack: () -> Unit){
        return interstitialAdRepository.showAd(activity,onShowAdCallBack,onDismissAdCallBack)
    }

}
