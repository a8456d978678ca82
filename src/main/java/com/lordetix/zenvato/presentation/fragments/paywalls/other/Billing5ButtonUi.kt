/*
 * Display data for one plan button built by BillingUtils.productsToButtonsForPaywall5, with an
 * optional price before discount.
 */
package com.lordetix.zenvato.presentation.fragments.paywalls.other

import com.caltalia.sdk.domain.CaltaliaProduct

data class Billing5ButtonUi(
    val product: CaltaliaProduct,
    val title: String,
    val price: String,
    val alternativePrice: String?,
    val discount: Int?,
    val priceBeforeDiscount: String? = null
)
