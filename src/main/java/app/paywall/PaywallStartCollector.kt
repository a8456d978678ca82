package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment
import flows.collectFlow

/**
 * Collects the paywall state flow and passes each emission
 * to collectPaywallState for processing.
 */
suspend fun PaywallFragment.startPaywallStateCollector() {
    // Each emission is handled in full by collectPaywallState before the next one, in emission
    // order.
    viewModel.paywallStateFlow.collectFlow { result ->
        collectPaywallState(result)
    }
}
