/*
 * Billing state holding a paywall whose products all have details.
 */
package com.lordetix.zenvato.presentation.fragments.billing

import com.caltalia.sdk.domain.CaltaliaPaywall

data class Loaded(val paywall: CaltaliaPaywall) : BillingState
