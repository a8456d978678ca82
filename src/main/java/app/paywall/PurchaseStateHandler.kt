package app.paywall

import app.domain.PurchaseState

/**
 * FAILED is ignored, SUCCESS emits PaywallPurchased, and Restored is handled as a restore.
 */
private suspend fun handlePurchaseState(viewModel: PaywallViewModel, state: PurchaseState) {
    when (state) {
        PurchaseState.FAILED -> Unit

        PurchaseState.SUCCESS -> {
            viewModel.stateFlow.value = PaywallPurchased
        }

        PurchaseState.Restored -> {
            viewModel.restorePurchases()
        }

        else -> Unit
    }
}

/** Hands each state of a purchase to handlePurchaseState. */
class PurchaseStateHandler(private val viewModel: PaywallViewModel) : suspend (PurchaseState) -> Unit {
    override suspend fun invoke(value: PurchaseState) = handlePurchaseState(viewModel, value)
}
