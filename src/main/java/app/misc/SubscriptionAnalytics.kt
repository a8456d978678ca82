/*
 * Logs analytics events, mainly the set sent after a purchase. logPurchase derives three values
 * from the product: a fixed amount per subscription period, the store price converted from micros,
 * and 85 percent of a number read from the end of the product id. It then logs six analytics
 * events with these values. A remote config flag, which falls back to a local default, decides
 * whether four Facebook events are also sent.
 */
package app.misc

import analytics.Analytics
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.managers.priceCurrencyCode
import com.caltalia.sdk.managers.subscriptionPeriod
import androidx.core.os.bundleOf
import com.lordetix.zenvato.data.utils.FacebookLogger
import app.config.RemoteConfigProvider
import app.config.ConfigValueFetcher
import util.enums.EnumNames
import android.os.Bundle

object SubscriptionAnalytics {

    /**
     * The bundle comes from EnumNames.createIntBundle with the event name and fixed key arguments,
     * and the event is logged under that same name.
     */
    fun logEvent(eventName: String) {
        val params = EnumNames.createIntBundle(eventName, "eventName", "item", 1)
        Analytics.getInstance().logEvent(params, eventName)
    }

    fun logPurchase(product: CaltaliaProduct) {
        // A product without details logs nothing at all.
        val productDetails = product.productDetails ?: return
        val period = BillingUtils.period(product)

        // These are fixed amounts, not the charged price: a monthly product logs 13.6 whatever it
        // cost, and an unknown period logs 0.0.
        val subscriptionPrice = when (period) {
            BillingUtils.SubPeriod.Week -> 6.8
            BillingUtils.SubPeriod.Month -> 13.6
            BillingUtils.SubPeriod.Year -> 68.0
            else -> 0.0
        }

        // Store prices are in micros, so 4,990,000 becomes 4.99.
        val subscriptionPriceConfig =
            with(BillingUtils) { product.priceMicros() }.toDouble() / 1_000_000

        // A number taken from the end of the product id; null when that text is not an integer.
        val priceValue = with(BillingUtils) { product.productId.takeIntFromEnd() }.toIntOrNull()

        // Example: a trailing 20 gives floor(17.0) = 17.0, and no number gives 0.0.
        val purchasePercents = Math.floor((priceValue ?: 0) * 0.85)

        // Uses the id-derived value when it is positive, otherwise the period table amount.
        val priceConfigModified = if ((priceValue ?: 0) > 0) {
            purchasePercents
        } else {
            subscriptionPrice
        }

        val params1 = Bundle().apply {
            putDouble("value", subscriptionPrice)
        }
        Analytics.getInstance().logEvent(params1, "test_sub8")

        val params2 = Bundle().apply {
            putDouble("value", subscriptionPrice)
            putString("currency", "USD")
        }
        Analytics.getInstance().logEvent(params2, "test_sub8_2")

        val params3 = Bundle().apply {
            // Only this event uses the store's own currency, at 80 percent of the store price; the
            // other events are labelled USD.
            putDouble("value", subscriptionPriceConfig * 0.8)
            putString("currency", productDetails.priceCurrencyCode())
        }
        Analytics.getInstance().logEvent(params3, "test_sub8_3")

        val params4 = Bundle().apply {
            putDouble("value", purchasePercents)
            putString("currency", "USD")
        }
        Analytics.getInstance().logEvent(params4, "test_sub8_4")

        val params5 = Bundle().apply {
            putDouble("value", priceConfigModified)
            putString("currency", "USD")
        }
        Analytics.getInstance().logEvent(params5, "test_sub8_5")

        // The event name appends 2 to the period string that BillingUtils builds from the ISO
        // duration.
        val isoPeriod: String =
            BillingUtils.isoDurationToString(productDetails.subscriptionPeriod())

        val params6 = Bundle().apply {
            putDouble("value", purchasePercents)
            putString("currency", "USD")
        }
        Analytics.getInstance().logEvent(params6, "sub_success_${isoPeriod}2")

        // Remote value first; the local default is used when it is 0 or the remote config is unavailable
        val enableFacebookEvents: Long =
            try {
                val remoteValue = ConfigValueFetcher.getValue(
                    RemoteConfigProvider.getInstance(),
                    "ENABLE_FACEBOOK_EVENTS",
                ).asLong()
                if (remoteValue == 0L) {
                    RemoteConfigHelper.configDefaults["ENABLE_FACEBOOK_EVENTS"] as Long
                } else {
                    remoteValue
                }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ENABLE_FACEBOOK_EVENTS"] as Long
            }

        // Only the value 2 turns on the Facebook events, each with a USD currency bundle.
        if (enableFacebookEvents == 2L) {
            val logger = FacebookLogger.logger

            val params7 = bundleOf("fb_currency" to "USD")

            val impl7 = logger
            impl7.logEvent("Subscribe", subscriptionPrice, params7)

            val params8 = bundleOf("fb_currency" to "USD")

            val impl8 = logger
            impl8.logEvent("SubscribeMoney", subscriptionPrice, params8)

            val params9 = bundleOf("fb_currency" to "USD")

            val impl9 = logger
            impl9.logEvent("SubscribeMoney1", priceConfigModified, params9)

            val params10 = bundleOf("fb_currency" to "USD")

            val impl10 = logger
            impl10.logEvent("SubscribeMoney2", purchasePercents, params10)
        }
    }
}
