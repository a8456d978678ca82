package app.paywall

import app.domain.PurchaseState
import app.domain.SubscriptionActive
import app.domain.SubscriptionError
import app.domain.SubscriptionInactive
import kotlinx.coroutines.flow.FlowCollector

/** Turns the outcome of a restore into the paywall's state. */
class FragmentAction(private val viewModel: PaywallViewModel) : FlowCollector<PurchaseState> {
    override suspend fun emit(value: PurchaseState) {
        when (value) {
            SubscriptionActive -> viewModel.stateFlow.value = PaywallRestored
            SubscriptionInactive -> viewModel.stateFlow.value = PaywallNoSubscription
            SubscriptionError -> viewModel.stateFlow.value = PaywallError
            else -> Unit
        }
    }
}
