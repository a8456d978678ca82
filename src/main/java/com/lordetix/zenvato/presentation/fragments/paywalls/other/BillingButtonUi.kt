/*
 * Display data for one plan button: its product, texts, optional restated price and discount
 * percent.
 */
package com.lordetix.zenvato.presentation.fragments.paywalls.other

import com.caltalia.sdk.domain.CaltaliaProduct

data class BillingButtonUi(
    val product: CaltaliaProduct,
    val title: String,
    val desc: String,
    val alternativePrice: String?,
    val discount: Int?
)
