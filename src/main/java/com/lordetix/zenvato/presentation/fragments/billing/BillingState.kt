/*
 * Declares BillingState, an interface with no members of its own.
 */
package com.lordetix.zenvato.presentation.fragments.billing

interface BillingState
