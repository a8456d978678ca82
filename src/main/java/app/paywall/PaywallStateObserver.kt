/*
 * Feeds each paywall state to handlePaywallState; collectLatest cancels handling of a state when a
 * newer one arrives.
 */
package app.paywall

import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallStartFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun observePaywallState(fragment: PaywallStartFragment) {
    fragment.paywallViewModel.paywallStateFlow.collectLatest { state ->
        handlePaywallState(fragment, state)
    }
}
