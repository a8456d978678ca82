/*
 * Adapts the Caltalia billing SDK to the domain layer. Paywalls come from the listener held by the
 * application object. Purchase and restore start an SDK call and return a MutableStateFlow at
 * once, which the SDK callback updates later, so callers must keep collecting it to see the
 * outcome.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.app.Activity
import android.app.Application
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository
import com.lordetix.zenvato.domain.repositories.Error
import com.lordetix.zenvato.domain.repositories.ErrorPurchase
import com.lordetix.zenvato.domain.repositories.ExpiredSubscription
import com.lordetix.zenvato.domain.repositories.PurchaseStarted
import com.lordetix.zenvato.domain.repositories.PurchaseStatus
import com.lordetix.zenvato.domain.repositories.RestoreStarted
import com.lordetix.zenvato.domain.repositories.RestoreStatus
import com.lordetix.zenvato.domain.repositories.Success
import com.lordetix.zenvato.domain.repositories.SuccessPurchase
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class CaltaLiaRepositoryImpl @Inject constructor(
    private val application: Application
) : CaltaLiaRepository {

    override fun getPaywall(): CaltaliaPaywall? {
        // Until the MyApp listener is initialized there are no paywalls, so null is returned.
        val listener = try { (application as MyApp).caltaLiaListener } catch (e: UninitializedPropertyAccessException) { null }
        return if (listener != null) {
            val paywalls = listener.paywalls
            // Prefers the paywall flagged default, then the first one; an empty list gives null.
            paywalls.firstOrNull { it.default } ?: paywalls.firstOrNull()
        } else {
            null
        }
    }

    override fun isUserSubscribed(): Boolean {
        return Caltalia.hasActiveSubscription()
    }

    override fun makePurchase(
        activity: Activity,
        product: CaltaliaProduct
    ): MutableStateFlow<PurchaseStatus> {

        // Starts as PurchaseStarted so collectors have a value before the callback runs, which may
        // be after this method returns.
        val purchaseStatusFlow: MutableStateFlow<PurchaseStatus> =
            MutableStateFlow(PurchaseStarted)

        Caltalia.purchase(
            activity,
            product,
            product.productDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        ) { purchaseResult ->

            if (purchaseResult.subscription?.isActive() == true) {
                purchaseStatusFlow.value = SuccessPurchase
                return@purchase
            }

            // This check runs only after the active-subscription test, so an active subscription
            // reports success even if an error is also set. If no check matches, the flow stays at
            // PurchaseStarted.
            if (purchaseResult.error != null) {
                purchaseStatusFlow.value = ErrorPurchase
                return@purchase
            }

            if (purchaseResult.purchase?.isAcknowledged == false) {
                purchaseStatusFlow.value = ErrorPurchase
                return@purchase
            }
        }

        return purchaseStatusFlow
    }

    override fun restoreUserPurchases(): MutableStateFlow<RestoreStatus> {
        val statusFlow = MutableStateFlow<RestoreStatus>(RestoreStarted)

        Caltalia.restorePurchases { subscriptions, _, error ->

            subscriptions?.forEach { subscription ->
                if (subscription.isActive()) {
                    statusFlow.value = Success
                }
            }

            if (error != null) {
                statusFlow.value = Error
            }

            // This check always runs last, so the final state is Success or ExpiredSubscription
            // even after an error. A StateFlow keeps only its latest value, so collectors may miss
            // the earlier writes.
            if (Caltalia.hasActiveSubscription()) {
                statusFlow.value = Success
            } else {
                statusFlow.value = ExpiredSubscription
            }
        }

        return statusFlow
    }

    override fun restoreUserPurchasesOnStart() {
        // The callback discards every result, so nothing is reported back to the caller.
        Caltalia.restorePurchases { _, _, _ -> }
    }
}
