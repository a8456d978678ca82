/*
 * Asks the fragment's view model to load the paywall and ignores the returned paywall.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment3

class LoadPaywallCoroutine(private val fragment: PaywallFragment3) {

    suspend fun run(){
        fragment.paywallViewModel.loadPaywall()
    }
}
