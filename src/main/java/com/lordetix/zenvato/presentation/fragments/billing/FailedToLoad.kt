/*
 * Billing state used when the paywall or its product details are missing.
 */
package com.lordetix.zenvato.presentation.fragments.billing

object FailedToLoad : BillingState
