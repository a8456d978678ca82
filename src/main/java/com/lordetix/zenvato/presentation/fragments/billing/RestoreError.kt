/*
 * Billing state when a restore reports an error, then replaced by Initial.
 */
package com.lordetix.zenvato.presentation.fragments.billing

object RestoreError : BillingState
