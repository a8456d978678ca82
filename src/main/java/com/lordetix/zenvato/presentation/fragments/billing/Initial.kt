/*
 * Starting billing state, set again after a restore error or expiry.
 */
package com.lordetix.zenvato.presentation.fragments.billing

object Initial : BillingState
