/*
 * Billing state set when restoring purchases reports success.
 */
package com.lordetix.zenvato.presentation.fragments.billing

object Restored : BillingState
