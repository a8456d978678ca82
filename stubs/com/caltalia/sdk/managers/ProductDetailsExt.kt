// Stand-in for the Caltalia billing SDK (not served by any registry): readings of Google Play product details.
package com.caltalia.sdk.managers

import com.android.billingclient.api.ProductDetails

private fun ProductDetails.basePhase(): ProductDetails.PricingPhase? =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

/** ISO-8601 period of a subscription ("P1W", "P1Y"); null for a one-time product. */
fun ProductDetails.subscriptionPeriod(): String? = basePhase()?.billingPeriod

fun ProductDetails.priceAmountMicros(): Long? =
    basePhase()?.priceAmountMicros ?: oneTimePurchaseOfferDetails?.priceAmountMicros

fun ProductDetails.priceCurrencyCode(): String? =
    basePhase()?.priceCurrencyCode ?: oneTimePurchaseOfferDetails?.priceCurrencyCode
