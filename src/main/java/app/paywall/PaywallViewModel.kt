/*
 * Keeps a single state flow that the paywall screen collects, starting at PaywallLoading. Loading
 * moves it to PaywallLoaded or PaywallDismissed. Purchases and restores each collect their own
 * result flow through a handler given this view model. It also credits coins after a purchase,
 * cycles paywall images, and reports whether a paywall is loaded or a subscription is active.
 */
package app.paywall

import android.app.Activity
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.MainActivity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.paywalls.other.ItemImagePaywall
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import analytics.Analytics
import app.core.UserRepositoryImpl
import app.dispatch.MultiCallback
import app.core.SubscriptionCheckAction
import app.domain.PurchaseState
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.usecases.BillingImageUseCase
import app.usecases.CaltaLiaUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Holds paywall state for the fragment and runs fetch, purchase and restore through Caltalia.
 */
class PaywallViewModel(private val caltaLiaUseCase: CaltaLiaUseCase, private val imageForBillingPageUseCase: BillingImageUseCase, private val userRepository: UserRepository) : ViewModel() {

    /**
     * Internal, so code in this module can write the state, while the screen sees only the
     * read-only view below.
     */
    internal val stateFlow = MutableStateFlow<PaywallState>(PaywallLoading)
    val paywallStateFlow = stateFlow.asStateFlow()

    /** Whether the selected product is the yearly one; the benefits list follows it. */
    val isYearlySelected = MutableStateFlow(true)

    fun updateSelectedProduct(isYearly: Boolean) {
        isYearlySelected.value = isYearly
    }

    /**
     * Credits coins rather than storing a period: yearly products get the remote-config yearly
     * count and any other product gets the weekly count. The repository must be a
     * UserRepositoryImpl or the cast throws.
     */
    fun saveSubscriptionPeriod(selectedProduct: CaltaliaProduct) {

        val period = when (with(BillingUtils) { selectedProduct.isYearly() }) {
            true -> {
                RemoteConfigHelper.yearlyCoins.toInt()
            }

            false -> {
                RemoteConfigHelper.weeklyCoins.toInt()
            }

        }

        (userRepository as UserRepositoryImpl).addCoins(period)
    }

    /**
     * Returns the image at startIndex, then advances it and wraps after the last image, so three
     * images are returned 0, 1, 2, 0 and so on. An empty list throws on indexing.
     */
    fun nextPaywallImage(): ItemImagePaywall {
        imageForBillingPageUseCase.imageForBillingPageRepository.apply {
            return paywallImages[startIndex].also { selectedImage ->
                startIndex = if (startIndex >= paywallImages.size - 1) 0 else startIndex + 1
            } as ItemImagePaywall
        }
    }

    /**
     * Three outcomes: a null response sets Dismissed and logs "paywall_null", an incompletely
     * loaded response sets Dismissed and logs "paywall_product_null", and otherwise Loaded is set.
     * The response is returned in every case, even when it was dismissed.
     */
    suspend fun loadPaywall(): CaltaliaPaywall? {

        val response = caltaLiaUseCase.getCaltaLia()
        if (response == null) {
            stateFlow.value = PaywallDismissed
            val productId = "paywall_null"
            val bundle = Bundle()
            bundle.putInt("item", 1)
            Analytics.getInstance().logEvent(bundle, productId)

        } else {
            if (response.isFullyLoaded()) {
                stateFlow.value = PaywallLoaded(response)
            } else {
                stateFlow.value = PaywallDismissed
                val productId = "paywall_product_null"
                val bundle = Bundle()
                bundle.putInt("item", 1)
                Analytics.getInstance().logEvent(bundle, productId)
            }
        }
        return response
    }

    fun purchase(activity: Activity, caltaLiaProduct: CaltaliaProduct) {
        viewModelScope.launch {

            // Each purchase gets its own result flow starting at Idle. The callback writes to it,
            // and since a StateFlow never completes, collection lasts until viewModelScope is
            // cancelled.
            val result = MutableStateFlow<PurchaseState>(PurchaseState.Idle)
            // Takes the first subscription offer's token, or null when there are no product
            // details or offers.
            val offerToken = caltaLiaProduct.productDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken
            Caltalia.purchase(activity, caltaLiaProduct, offerToken, null, null, false, MultiCallback(5, result))
            result.collectLatest(PurchaseStateHandler(this@PaywallViewModel))
        }
    }
    fun restorePurchases() {

        viewModelScope.launch {

            // The collector receives the current value first, so FragmentAction sees Restored
            // before the restore callback updates the flow.
            val result = MutableStateFlow<PurchaseState>(PurchaseState.Restored)

            Caltalia.restorePurchases(SubscriptionCheckAction(result))

            result.collectLatest(FragmentAction(this@PaywallViewModel))
        }
    }

    suspend fun isPaywallFullyLoaded(): Boolean {
        // Fetches the paywall again instead of reading the stored state.
        val response = caltaLiaUseCase.getCaltaLia()
        return response != null && response.isFullyLoaded()
    }

    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isHudEnabled()
    }

    /** Opens the paywall screen the remote config picks, over the screen the activity shows. */
    fun showPaywall(activity: Activity, paywall: CaltaliaPaywall) {
        // Returns without navigating when the activity shows no fragment. The activity must be a
        // MainActivity or the cast throws.
        val screen = (activity as MainActivity).getCurrentFragment() ?: return
        // Passes the literal "chat", whether the paywall is fully loaded, and an empty callback.
        screen.navigateToPaywallSimple("chat", paywall.isFullyLoaded()) {}
    }
}
