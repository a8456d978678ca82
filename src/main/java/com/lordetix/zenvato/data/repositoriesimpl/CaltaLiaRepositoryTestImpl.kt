/*
 * Fakes the subscription repository in memory, with no billing or network calls. The private
 * subscribed flag is the only shared state, and only the purchase dialog's confirm button sets it.
 * The purchase and restore methods return StateFlows that begin in a started state. getPaywall
 * builds a fresh paywall from generated products on every call.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository
import com.lordetix.zenvato.domain.repositories.Error
import com.lordetix.zenvato.domain.repositories.PurchaseStarted
import com.lordetix.zenvato.domain.repositories.PurchaseStatus
import com.lordetix.zenvato.domain.repositories.RestoreStarted
import com.lordetix.zenvato.domain.repositories.RestoreStatus
import com.lordetix.zenvato.domain.repositories.SuccessPurchase
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class CaltaLiaRepositoryTestImpl @Inject constructor(private val application: Application) :
    CaltaLiaRepository {

    /**
     * Does nothing, so nothing is restored at startup and subscribed stays false.
     */
    override fun restoreUserPurchasesOnStart() {

    }

    /**
     * Starts false on each new instance, is never set back to false, and is not persisted.
     */
    private var subscribed = false

    override fun isUserSubscribed(): Boolean {
        return subscribed
    }

    override fun getPaywall(): CaltaliaPaywall {
        // The list always holds exactly one paywall, so first() cannot throw; each call builds new
        // products with new ids.
        return generateTestPaywalls().first()
    }

    // Test stub: restoring always ends in an error
    override fun restoreUserPurchases(): MutableStateFlow<RestoreStatus> {
        return MutableStateFlow<RestoreStatus>(RestoreStarted).apply {
            // Set before the flow is returned, so any collector sees Error as the current value
            // and never sees RestoreStarted.
            value = Error
        }
    }

    // Test stub: asks for confirmation instead of running a real billing flow
    override fun makePurchase(
        activity: Activity,
        product: CaltaliaProduct
    ): MutableStateFlow<PurchaseStatus> {
        // Returned at once with PurchaseStarted while the dialog is still open; only the positive
        // button changes it later.
        return MutableStateFlow<PurchaseStatus>(PurchaseStarted).apply {
            AlertDialog.Builder(activity)
                .setTitle("Subsribe?")
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    subscribed = true
                    // The flag is set before the emit, so code reacting to SuccessPurchase already
                    // sees isUserSubscribed() as true.
                    value = SuccessPurchase
                }
                .setNegativeButton(android.R.string.no) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        }
    }

    private fun generateTestPaywalls(): List<CaltaliaPaywall> {
        val products = listOf(
            generateTestProduct("yearly80", "yearly80", "99.99", 99_99_00_00, "P1Y", "P7D"),
            generateTestProduct("monthly30", "monthly30", "29.99", 29_99_00_00, "P1M", ""),
            generateTestProduct("weekly10", "weekly10", "9.49", 9_49_00_00, "P1W", "")
        )
        // The paywall gets two of the three products, picked and ordered at random on each call.
        return listOf(
            CaltaliaPaywall(
                id = "paywall_1",
                name = "Paywall 1",
                identifier = "1",
                isDefault = true,
            remoteConfig = null, products = products.shuffled().take(2), placementId = "Exp 1", variationId = "var 1"
            )
        )
    }

    private fun generateTestProduct(
        name: String,
        productId: String,
        priceDollars: String,
        priceMicros: Long,
        subPeriod: String,
        freeTrialPeriod: String
    ): CaltaliaProduct {
        // The id is the first 10 characters of a random UUID, so the same product gets a different
        // id each time.
        return CaltaliaProduct(
            productDetails = null,
            paywallId = "paywall_1",
            name = name,
            platform = "play_store",
            paywallIdentifier = "1",
            productId = productId,
            id = UUID.randomUUID().toString().take(10)
        )
    }
}
