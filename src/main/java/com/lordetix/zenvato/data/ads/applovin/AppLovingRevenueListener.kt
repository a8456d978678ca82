/*
 * Reports the revenue of a displayed MAX ad, in USD, to Firebase Analytics, to Facebook as a
 * purchase unless remote config turns that off, and to AppsFlyer ad revenue. The interstitial
 * manager calls it from onAdDisplayed. The same values feed every destination.
 */
package com.lordetix.zenvato.data.ads.applovin

import android.os.Bundle
import android.util.Log.d
import com.lordetix.zenvato.data.utils.FacebookLogger
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.applovin.mediation.MaxAd
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.math.BigDecimal
import java.util.Currency
import java.util.LinkedHashMap

object AppLovingRevenueListener {

    fun logRevenueAppLoving(
        adValue: MaxAd
    ) {
        d("ads_tag", "logRevenueAppLoving")
        val adValueMicros = adValue.revenue
        // A revenue of -1.0 skips every report below.
        if (adValueMicros == -1.0)
            return

        // The revenue is passed on unchanged and treated as USD.
        val valueUsd = adValueMicros

        val adNetworkSourceName: String = adValue.networkName
        val basicFormat = adValue.format

        val b = Bundle()
        b.putDouble("value", valueUsd)
        b.putString("currency", "USD")
        b.putString("networkName", adNetworkSourceName)
        b.putString("precision",adValue.revenuePrecision)
        b.putString("format", basicFormat.label)
        b.putString("placement", adValue.placement)
        b.putString("networkPlacement", adValue.networkPlacement)

        // Four Firebase events share one bundle; for a format label L they are ad_revenue_2_,
        // ad_revenue_2_L, ad_revenue and ad_revenue_L.
        Firebase.analytics.logEvent("ad_revenue"+"_2_", b)
        Firebase.analytics.logEvent("ad_revenue"+"_2_"+basicFormat.label, b)

        Firebase.analytics.logEvent("ad_revenue", b)
        Firebase.analytics.logEvent("ad_revenue"+"_"+basicFormat.label, b)

        // Only a remote config value of 3 skips the Facebook purchase; any other value logs it.
        if (RemoteConfigHelper.enableFacebookEvents() != 3L) {
            val params = Bundle()
            params.putString("fb_currency", "USD")
            params.putString("fb_content_type", "product")
            // BigDecimal built from a Double carries the exact binary value of the revenue.
            FacebookLogger.logger.logPurchase(
                BigDecimal(valueUsd), Currency.getInstance("USD"), params
            )
        }

        // The only extra AppsFlyer parameter is ad_type, set to the format label.
        val afEventValue: MutableMap<String, String> = LinkedHashMap()
        afEventValue["ad_type"] = basicFormat.label

        // Reported to AppsFlyer as a direct monetization network, with the ad's network name as
        // the source.
        AppsFlyerAdRevenue.logAdRevenue(
            adNetworkSourceName,
            MediationNetwork.directMonetizationNetwork,
            Currency.getInstance("USD"),
            valueUsd,
            afEventValue
        )
    }
}
