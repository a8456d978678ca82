/*
 * View model for the shop. init loads the gems paywall once and splits its products by name into
 * two flows; purchase checks the subscription before buying; claimFreeGems adds coins through the
 * user repository.
 */
package shop

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.BillingRepository
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.usecases.CaltaLiaUseCase
import com.caltalia.sdk.domain.CaltaliaProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The shop tab: the coin packs of the "gems" paywall, the premium packs that only subscribers may buy,
 * and the free coins (the list lets them be taken once every three hours).
 */
class ShopViewModel(
    val billingRepository: BillingRepository,
    private val userRepository: UserRepository,
    private val caltaLiaUseCase: CaltaLiaUseCase,
) : ViewModel() {

    /**
     * Both lists are empty until the init coroutine finishes, so observers see empty lists first.
     */
    val gemsProducts = MutableStateFlow<List<CaltaliaProduct>>(emptyList())
    val premiumProducts = MutableStateFlow<List<CaltaliaProduct>>(emptyList())

    /** Subscribers get 10 free coins, everyone else 5. */
    val freeGemsAmount: Int
        get() = if (caltaLiaUseCase.isHudEnabled()) 10 else 5

    init {
        viewModelScope.launch {
            val products = billingRepository.findGemsPaywall().products
            // A product whose name has neither word lands in no list, one with both words in each
            // list, and one with a null name in none.
            gemsProducts.value = products.filter { it.name?.contains("gems") == true }
            premiumProducts.value = products.filter { it.name?.contains("premium") == true }
        }
    }

    /** Premium packs are sold to subscribers only; a bought pack adds its coins. */
    fun purchase(activity: Activity, item: ShopItem) {
        // A premium item for a non-subscriber, or an item without a product, returns silently with
        // no callback.
        if (item.isPremium && !billingRepository.hasActiveSubscription()) return
        val product = item.caltaliaProduct ?: return
        billingRepository.purchaseCoins(activity, product, item.coins, {}, {})
    }

    /** Adds the free coins; the shop's list keeps the three hours between claims (FREE_COINS_TIME, its timer). */
    fun claimFreeGems(item: ShopItem) {
        // No time check here: two calls add the coins twice.
        userRepository.addCoins(item.coins)
    }
}
