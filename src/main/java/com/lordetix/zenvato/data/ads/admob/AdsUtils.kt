/*
 * Persists ad display state in the private "ADS_INFO" preferences: whether an ad is on screen, and
 * the time in epoch milliseconds when the last interstitial was shown.
 */
package com.lordetix.zenvato.data.ads.admob

import android.app.Application
import android.content.Context

import javax.inject.Inject

class AdsUtils @Inject constructor(private val application: Application) {
    private val prefs = application.getSharedPreferences(PREF_ADS, Context.MODE_PRIVATE)

    var isAddOnScreen: Boolean
        get() = prefs.getBoolean(IS_AD_ON_SCREEN, false)
        @JvmName("setIsAddOnScreen")
        set(param) = prefs.edit().putBoolean(IS_AD_ON_SCREEN, param).apply()

    @JvmName("isAddOnScreenNow")
    fun isAddOnScreen(): Boolean = isAddOnScreen

    @JvmName("putIsAddOnScreen")
    fun setIsAddOnScreen(param: Boolean) {
        isAddOnScreen = param
    }

    fun setTimeWhenInterstitialWasShown() =
        prefs.edit().putLong(TIME_INTERSTITIAL_SHOWN, System.currentTimeMillis()).apply()

    companion object {
        private const val PREF_ADS = "ADS_INFO"
        private const val IS_AD_ON_SCREEN = "ad_is_on_screen"
        private const val TIME_INTERSTITIAL_SHOWN = "time_interstitial_shown"
    }
}
