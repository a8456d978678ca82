// Stand-in for AppsFlyer's ad-revenue connector (com.appsflyer.adrevenue, not served by any
// registry): each impression's revenue is handed on to the served AppsFlyer SDK as an in-app event.
package com.appsflyer.adrevenue

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency

class AppsFlyerAdRevenue private constructor(private val context: Context) {

    class Builder(private val context: Context) {
        fun build() = AppsFlyerAdRevenue(context.applicationContext)
    }

    companion object {
        private var instance: AppsFlyerAdRevenue? = null

        @JvmStatic
        fun initialize(adRevenue: AppsFlyerAdRevenue) {
            instance = adRevenue
        }

        /** Before initialize() there is nowhere to send the revenue, and it is dropped. */
        @JvmStatic
        fun logAdRevenue(
            monetizationNetwork: String,
            mediationNetwork: MediationNetwork,
            currency: Currency,
            revenue: Double,
            additionalParameters: Map<String, String>?
        ) {
            val context = instance?.context ?: return
            val values = HashMap<String, Any>(additionalParameters.orEmpty())
            values[AFInAppEventParameterName.AD_REVENUE_NETWORK_NAME] = monetizationNetwork
            values[AFInAppEventParameterName.AD_REVENUE_MEDIATED_NETWORK_NAME] = mediationNetwork.value
            values[AFInAppEventParameterName.CURRENCY] = currency.currencyCode
            values[AFInAppEventParameterName.REVENUE] = revenue
            AppsFlyerLib.getInstance().logEvent(context, "af_ad_revenue", values)
        }
    }
}
