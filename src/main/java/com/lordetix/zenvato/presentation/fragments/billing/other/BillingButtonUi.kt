package com.lordetix.zenvato.presentation.fragments.billing.other

import com.caltalia.sdk.domain.CaltaliaProduct

/**
 * Pairs an Caltalia product with its display text; alternativePrice and discount are null when not
 * shown.
 */
data class BillingButtonUi(
    val product: CaltaliaProduct,
    val title: String,
    val desc: String,
    val alternativePrice: String?,
    val discount: Int?,
)
