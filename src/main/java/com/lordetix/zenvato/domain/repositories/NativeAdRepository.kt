/*
 * Contract for native ads: load one, insert it into a given view for an activity using a
 * NativeAdsType, and destroy it.
 */
package com.lordetix.zenvato.domain.repositories

import android.app.Activity
import android.view.View
import com.lordetix.zenvato.data.ads.admob.NativeAdsType

interface NativeAdRepository {
    fun loadNativeAd()
    fun destroyNativeAd()
    fun insertNativeAd(view: View,activity: Activity,adsType: NativeAdsType)
}
