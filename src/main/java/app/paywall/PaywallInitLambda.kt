/*
 * Suspending entry point that asks the fragment's view model to load its paywall.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment

class PaywallInitLambda(private val fragment: PaywallFragment) {
    
    suspend operator fun invoke() {
        fragment.viewModel.loadPaywall()
    }
}
