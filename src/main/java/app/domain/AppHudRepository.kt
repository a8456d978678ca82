/*
 * Billing contract: the two paywall lookups suspend, while the subscription check and the restore
 * return at once.
 */
package app.domain

import com.caltalia.sdk.domain.CaltaliaPaywall

/** The Caltalia billing repository of the current app (implemented by app.core.BillingRepository). */
interface AppHudRepository {
    suspend fun findGemsPaywall(): CaltaliaPaywall
    suspend fun findDefaultPaywall(): CaltaliaPaywall
    fun hasActiveSubscription(): Boolean
    fun restorePurchase()
}
