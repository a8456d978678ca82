/*
 * Pairs an image resource id with its index among paywall images.
 */
package com.lordetix.zenvato.presentation.fragments.paywalls.other

data class ItemImagePaywall(
    val imageRes: Int,
    val imageIndex: Int
)
