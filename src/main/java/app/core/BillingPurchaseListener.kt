package app.core

import com.caltalia.sdk.CaltaliaPurchaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tasks.VoidAction
import app.tasks.EntityCallback

class BillingPurchaseListener(
    private val onPurchased: VoidAction,
    private val onFailed: VoidAction,
    private val paywallRepository: BillingRepository,
    private val mode: Int
) : EntityCallback<CaltaliaPurchaseResult> {

    override fun invoke(result: CaltaliaPurchaseResult): Any {
        val purchasedProduct = result.nonRenewingPurchase

        when {
            // An active non-renewing purchase counts as success. Coins are then handled on the
            // main thread in a new scope that is not tied to any lifecycle.
            purchasedProduct != null && purchasedProduct.isActive -> {
                onPurchased()


                CoroutineScope(Dispatchers.Main).launch {
                    PurchaseCoinsContinuation(result,paywallRepository,mode)
                }

            }

            // With no error and no active product, failure is reported only for an unacknowledged
            // purchase. Otherwise neither callback runs.
            result.error == null -> {
                val purchase = result.purchase
                if (purchase != null && !purchase.isAcknowledged) {
                    onFailed()

                }
            }

            else -> {
                onFailed()

            }
        }
        return Unit
    }
}
