/*
 * Asks the fragment's paywall view model to load the paywall, suspending until loadPaywall
 * returns.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallStartFragment

private suspend fun loadPaywallScreen(fragment: PaywallStartFragment) {
    fragment.paywallViewModel.loadPaywall()
}
