/*
 * Hands native ad work straight to NativeAdManager: loading, inserting an ad of the given type
 * into a view for an activity, and destroying. No remote-config or mediation check is made here,
 * unlike the interstitial repository.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.app.Activity
import android.view.View
import com.lordetix.zenvato.data.ads.admob.NativeAdManager
import com.lordetix.zenvato.data.ads.admob.NativeAdsType
import com.lordetix.zenvato.domain.repositories.NativeAdRepository
import javax.inject.Inject

class NativeAdRepositoryImpl @Inject constructor(
    private val nativeAdManager: NativeAdManager,
) : NativeAdRepository {

    override fun loadNativeAd() {
        nativeAdManager.tryToLoadAds()
    }

    override fun insertNativeAd(
        view: View,
        activity: Activity,
        adsType: NativeAdsType
    ) {
        nativeAdManager.insertNativeAds(view,activity,adsType)
    }

    override fun destroyNativeAd() {
        nativeAdManager.destroyNativeAds()
    }
}
