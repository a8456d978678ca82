/*
 * Forwards native ad requests to the injected NativeAdRepository without adding logic or state, so
 * loading, insertion into a view and destruction behave exactly as the repository defines them.
 */
package com.lordetix.zenvato.domain.usecases

import android.app.Activity
import android.view.View
import com.lordetix.zenvato.data.ads.admob.NativeAdsType
import com.lordetix.zenvato.domain.repositories.NativeAdRepository
import javax.inject.Inject

class NativeAdUseCase @Inject constructor(private val nativeAdRepository: NativeAdRepository) {

    fun loadNativeAd(){
        nativeAdRepository.loadNativeAd()

    }

    fun insertNativeAd(view: View,activity: Activity,adsType: NativeAdsType){
        nativeAdRepository.insertNativeAd(view,activity,adsType)
    }
    fun destroyNativeAd(){
        nativeAdRepository.destroyNativeAd()
    }

}
