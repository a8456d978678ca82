/*
 * Billing state when a restore finds the subscription expired, then Initial.
 */
package com.lordetix.zenvato.presentation.fragments.billing

object NoActiveSubscription : BillingState
