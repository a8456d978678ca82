/*
 * Asks the fragment's paywallViewModel to load its paywall, with no return value.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5

suspend fun loadPaywallInFragment5(fragment: PaywallFragment5) {
    fragment.paywallViewModel.loadPaywall()
}
