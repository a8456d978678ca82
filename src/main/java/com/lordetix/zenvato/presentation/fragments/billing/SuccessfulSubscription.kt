/*
 * Billing state set when the purchase flow reports a successful purchase.
 */
package com.lordetix.zenvato.presentation.fragments.billing

object SuccessfulSubscription : BillingState
