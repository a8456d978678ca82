/*
 * Runs the fragment's paywall view model loadPaywall call as a suspending step.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment4

class PaywallLoadCoroutine(
    private val fragment: PaywallFragment4
) {
    suspend fun run() {
        val paywallViewModel = fragment.paywallViewModel
        paywallViewModel.loadPaywall()
    }
}
