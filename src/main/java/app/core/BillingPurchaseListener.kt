/*
 * Handles a Caltalia purchase result as a plain function. An active non-renewing purchase calls
 * onPurchased and then launches PurchaseCoinsContinuation on the main dispatcher with the
 * repository and mode, which BillingRepository.purchaseCoins fills with the coin count. A result
 * with an error calls onFailed.
 */
package app.core

import com.caltalia.sdk.CaltaliaPurchaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingPurchaseListener(
    private val onPurchased: () -> Unit,
    private val onFailed: () -> Unit,
    private val paywallRepository: BillingRepository,
    private val mode: Int
) : (CaltaliaPurchaseResult) -> Any {

    override fun invoke(result: CaltaliaPurchaseResult): Any {
        val purchasedProduct = result.nonRenewingPurchase

        when {
            purchasedProduct != null && purchasedProduct.isActive -> {
                onPurchased()


                @Suppress("UNCHECKED_CAST")
                CoroutineScope(Dispatchers.Main).launch(
                    block = PurchaseCoinsContinuation(result, paywallRepository, mode, null) as suspend CoroutineScope.() -> Unit
                )

            }

            // When there is no error, onFailed runs only for a purchase that exists and is not
            // acknowledged; in every other case no callback is called.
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
