/*
 * Feeds each paywall state to a fresh PaywallStateHandler3; collectLatest cancels a still-running
 * handler when a newer state arrives.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5
import kotlinx.coroutines.flow.collectLatest

class PaywallStateCollector3(private val fragment: PaywallFragment5) {
    
    suspend operator fun invoke() {
        fragment.paywallViewModel.paywallStateFlow.collectLatest { PaywallStateHandler3(fragment)(it) }
    }
}
