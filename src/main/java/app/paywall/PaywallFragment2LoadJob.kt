/*
 * Starts paywall loading by calling loadPaywall on the fragment's view model.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment2

suspend fun loadPaywallInFragment2(fragment: PaywallFragment2) {
    fragment.viewModel.loadPaywall()
}
