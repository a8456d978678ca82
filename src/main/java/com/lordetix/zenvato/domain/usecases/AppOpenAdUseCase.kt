/*
 * Domain wrapper that forwards each app-open ad call unchanged to the injected ApOpenAdRepository,
 * so callers depend on the use case rather than the repository. Only initAppOpenAppLoving adds
 * logic, calling through solely when RemoteConfigHelper.mediationType equals 2.
 */
package com.lordetix.zenvato.domain.usecases

import android.app.Activity
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.repositories.ApOpenAdRepository
import javax.inject.Inject

class AppOpenAdUseCase @Inject constructor(private val apOpenAdRepository: ApOpenAdRepository) {

    fun loadAd() {
        return apOpenAdRepository.loadAd()
    }

    /**
     * The callback is passed on as is; when it fires is decided by the repository.
     */
    fun setLoadedCallback(callback: () -> Unit) {
        return apOpenAdRepository.setLoadedCallback(callback)
    }

    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCallback: () -> Unit,
        onDisMissAdCallback: () -> Unit
    ) {
        return apOpenAdRepository.showAdIfAvailable(activity,onShowAdCallback,onDisMissAdCallback)
    }

    fun resetAddOnScreenStatus(){
        apOpenAdRepository.resetAddOnScreenStatus()
    }

    /**
     * The outcome depends on the value RemoteConfigHelper holds at call time; any other value
     * makes this a no-op.
     */
    fun initAppOpenAppLoving(){
        // Mediation type 2 selects the AppLovin app-open ads
        if (RemoteConfigHelper.mediationType == 2L) {
            apOpenAdRepository.initAppOpenAppLoving()
        }

    }

}
