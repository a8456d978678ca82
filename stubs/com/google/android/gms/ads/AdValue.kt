// Stand-in for com.google.android.gms.ads.AdValue and OnPaidEventListener (Google Mobile Ads, not served in a usable version).
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
