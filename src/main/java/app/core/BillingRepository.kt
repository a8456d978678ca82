package app.core

import android.app.Activity
import android.app.Application
import app.domain.AppHudRepository
import com.lordetix.zenvato.domain.repositories.UserRepository
import com.lordetix.zenvato.MyApp
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct

class BillingRepository(
    private val application: Application,
    @JvmField val userRepository: UserRepository
) : AppHudRepository {

    private suspend fun fetchPaywalls(): List<CaltaliaPaywall> {
        val app = application as MyApp
        // the listener is lateinit and may not be set up yet
        val cached = try {
            app.caltaLiaListener.paywalls
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        return if (!cached.isNullOrEmpty()) {
            cached
        } else {
            Caltalia.paywalls()
        }
    }

    /**
     * Only paywalls named exactly "gems" are considered. If there are none, first() throws
     * NoSuchElementException.
     */
    override suspend fun findGemsPaywall(): CaltaliaPaywall {
        val all = fetchPaywalls()
        return all
            .filter { it.name == "gems" }
            .pickDefaultPaywall()
    }

    override suspend fun findDefaultPaywall(): CaltaliaPaywall {
        val all = fetchPaywalls()
        // Throws NoSuchElementException when no paywalls are available at all.
        return all.pickDefaultPaywall()
    }

    override fun hasActiveSubscription(): Boolean =
        Caltalia.hasActiveSubscription()

    override fun restorePurchase() {
        Caltalia.restorePurchases(EmptyCheckAction.INSTANCE)
    }

    /** Buys a coin pack; a bought pack adds coins times the number of products bought. */
    fun purchaseCoins(activity: Activity, product: CaltaliaProduct, coins: Int, success: () -> Unit, onError: () -> Unit) {
        Caltalia.purchase(activity, product, null, null, null, true, BillingPurchaseListener(success, onError, this, coins))
    }

    companion object {
        /** Among a filtered list, pick the one flagged default, or fall back to first. */
        fun List<CaltaliaPaywall>.pickDefaultPaywall(): CaltaliaPaywall =
            firstOrNull { it.default } ?: first()
    }
}
