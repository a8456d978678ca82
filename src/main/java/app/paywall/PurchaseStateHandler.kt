package app.paywall

import billing.PurchaseEvent
import billing.PurchaseResult

/**
 * Canceled is ignored, Success emits PaywallPurchased, and AlreadyOwned is handled as a restore.
 */
private suspend fun handlePurchaseState(viewModel: PaywallViewModel, state: PurchaseEvent) {
    when (state) {
        PurchaseResult.Canceled -> Unit

        PurchaseResult.Success -> {
            viewModel.stateFlow.i(PaywallPurchased)
        }

        PurchaseResult.AlreadyOwned -> {
            viewModel.restorePurchases()
        }
    }
}
