/*
 * Reports ad revenue and subscription purchases to Firebase Analytics. When remote config returns
 * 2 for enableFacebookEvents, the same events also go to the Facebook logger, which must have been
 * set up through FacebookLogger.init first. Ad impressions arrive as AdMob AdValue amounts in
 * micros; they are converted to whole currency units and also sent to AppsFlyer. Subscriptions are
 * valued in several ways: by fixed per-period amounts, by the store price, and by a number taken
 * from the product id. Each valuation is logged under its own event name.
 */
package com.lordetix.zenvato.data.utils

import android.os.Bundle
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.managers.priceAmountMicros
import com.caltalia.sdk.managers.priceCurrencyCode
import com.caltalia.sdk.managers.subscriptionPeriod
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.facebook.appevents.AppEventsConstants
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.math.BigDecimal
import java.util.Currency
import kotlin.math.floor

object FirebaseLog {
    const val LOG_NAME = "ad_revenue"
    const val LOG_REVENUE_ADMOB = "ad_revenue_admob_"
    const val LOG_NAME_REWARD = "ad_revenue_reward"

    /**
     * Logs the given event name with a single int parameter "item" set to 1.
     */
    fun itemEvents(eventName: String) {
        val bundle1 = Bundle()
        bundle1.putInt("item", 1)
        Firebase.analytics.logEvent(eventName, bundle1)
    }

    fun logRevenue(adValue: AdValue, customTag: String) {
        // Converts micros to currency units: 2_500_000 micros gives 2.5.
        val valueInDollar = adValue.valueMicros.toDouble() / 1_000_000
        val bundle = Bundle()
        bundle.putDouble("value", valueInDollar)
        bundle.putLong("valueMicros", adValue.valueMicros)
        bundle.putString("currency", adValue.currencyCode)
        bundle.putInt("precision", adValue.precisionType)
        // The same bundle goes out under three names: the general name, the AdMob-specific name,
        // and the caller's tag.
        Firebase.analytics.logEvent(LOG_NAME, bundle)
        Firebase.analytics.logEvent(LOG_REVENUE_ADMOB, bundle)
        Firebase.analytics.logEvent(customTag, bundle)

        // Facebook gets the impression as a purchase only when the flag is 2. Currency.getInstance
        // throws IllegalArgumentException if the ad's currency code is not a known ISO 4217 code.
        if (RemoteConfigHelper.enableFacebookEvents() == 2L
        ) {
            val bundleF = Bundle()
            bundleF.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, adValue.currencyCode)
            bundleF.putString(
                AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                "product"
            )
            FacebookLogger.logger.logPurchase(
                BigDecimal(valueInDollar),
                Currency.getInstance(adValue.currencyCode),
                bundleF
            )
        }

        // ad_type is the tag with every "ad_revenue_" removed, so LOG_NAME_REWARD becomes
        // "reward"; a tag without that text passes through unchanged.
        val data: MutableMap<String, String> =
            mutableMapOf<String, String>().apply {
                put(
                    "ad_type",
                    customTag.replace("ad_revenue_", "")
                )
            }


        AppsFlyerAdRevenue.logAdRevenue(
            "googleadmob",
            MediationNetwork.directMonetizationNetwork,
            Currency.getInstance(adValue.currencyCode),
            valueInDollar, // revenue of the impression in the ad's currency
            data
        )

    }

    /** The revenue of an ad shown while AppLovin mediates (mediation type 2), under the "_2_" names. */
    fun logRevenueWithMediation(adValue: AdValue, nameEvent: String) {
        // Unlike logRevenue, only Firebase is told, valueMicros is left out, and neither Facebook
        // nor AppsFlyer receives anything.
        val bundle = Bundle()
        bundle.putDouble("value", adValue.valueMicros.toDouble() / 1_000_000)
        bundle.putString("currency", adValue.currencyCode)
        bundle.putInt("precision", adValue.precisionType)
        Firebase.analytics.logEvent(LOG_NAME + "_2_", bundle)
        Firebase.analytics.logEvent(nameEvent, bundle)
    }

    fun subscription(product: CaltaliaProduct) {
        // Without product details, the method returns before any event is logged.
        val prod = product.productDetails ?: return
        val subPeriod = BillingUtils.period(product)
        // Fixed values per period; any period other than these three gives 0.0.
        val subValue = when (subPeriod) {
            BillingUtils.SubPeriod.Month -> 13.6
            BillingUtils.SubPeriod.Week -> 6.8
            BillingUtils.SubPeriod.Year -> 68.0
            else -> 0.0
        }
        // The live store price in its own currency; the !! throws NullPointerException if the
        // price is null.
        val intLivePrice = prod.priceAmountMicros()!!.toDouble() / 1_000_000
        // A number taken from the end of the product id by BillingUtils.takeIntFromEnd; a result
        // that does not parse as an Int becomes 0.
        val neble = BillingUtils.takeIntFromEnd(product.product_id).toIntOrNull() ?: 0
        // Takes 85% and rounds down: 20 gives floor(17.0) = 17.0, and 7 gives floor(5.95) = 5.0.
        val discountedValue = floor(neble * 0.85)
        // A number of 0 or less falls back to the fixed period value, so 0 with a weekly period
        // gives 6.8.
        val afterDiscountPrice = if (neble > 0) discountedValue else subValue

        val bundle = Bundle()
        bundle.putDouble("value", subValue)
        Firebase.analytics.logEvent("test_sub8", bundle)

        val bundle2 = Bundle()
        bundle2.putDouble("value", subValue)
        bundle2.putString("currency", "USD")
        Firebase.analytics.logEvent("test_sub8_2", bundle2)

        val bundle3 = Bundle()
        // Logs 80% of the live price, kept in the store's own currency, unlike the USD events
        // around it.
        bundle3.putDouble("value", intLivePrice * 0.8)
        bundle3.putString("currency", prod.priceCurrencyCode())
        Firebase.analytics.logEvent("test_sub8_3", bundle3)

        val bundle4 = Bundle()
        bundle4.putDouble("value", discountedValue)
        bundle4.putString("currency", "USD")
        Firebase.analytics.logEvent("test_sub8_4", bundle4)

        val bundle6 = Bundle()
        bundle6.putDouble("value", afterDiscountPrice)
        bundle6.putString("currency", "USD")
        Firebase.analytics.logEvent("test_sub8_5", bundle6)

        // The event name embeds whatever isoDurationToString returns for the period, followed by a
        // 2, so a result P logs the event sub_success_P2.
        val period = BillingUtils.isoDurationToString(prod.subscriptionPeriod())


        val bundle5 = Bundle()
        bundle5.putDouble("value", discountedValue)
        bundle5.putString("currency", "USD")
        Firebase.analytics.logEvent("sub_success_${period}2", bundle5)
        // With the flag at 2, Facebook receives four USD events: the fixed period value twice,
        // then the after-discount value, then the discounted value.
        if (RemoteConfigHelper.enableFacebookEvents() == 2L
        ) {

            val bundleF = Bundle()
            bundleF.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD")
            FacebookLogger.logger.logEvent(
                "Subscribe",
                subValue,
                bundleF
            )

            val bundleF1 = Bundle()
            bundleF1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD")
            FacebookLogger.logger.logEvent(
                "SubscribeMoney", subValue,
                bundleF1
            )

            val bundleF2 = Bundle()
            bundleF2.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD")
            FacebookLogger.logger.logEvent(
                "SubscribeMoney1",
                afterDiscountPrice,
                bundleF2
            )

            val bundleFSee = Bundle()
            bundleFSee.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD")
            FacebookLogger.logger.logEvent(
                "SubscribeMoney2",
                discountedValue,
                bundleFSee
            )
        }


    }

}
