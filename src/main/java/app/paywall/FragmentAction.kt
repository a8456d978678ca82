/*
 * Maps the restore result's subscription objects onto the paywall view model's state flow by
 * setting its value directly.
 */
package app.paywall

import app.domain.PurchaseState
import app.domain.SubscriptionActive
import app.domain.SubscriptionError
import app.domain.SubscriptionInactive

/** Turns the outcome of a restore into the paywall's state. */
class FragmentAction(private val viewModel: PaywallViewModel) : suspend (PurchaseState) -> Unit {
    override suspend fun invoke(value: PurchaseState) {
        when (value) {
            // The flow's value is replaced outright, so collectors see only the latest state.
            SubscriptionActive -> viewModel.stateFlow.value = PaywallRestored
            SubscriptionInactive -> viewModel.stateFlow.value = PaywallNoSubscription
            SubscriptionError -> viewModel.stateFlow.value = PaywallError
            else -> Unit
        }
    }
}
