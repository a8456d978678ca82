/*
 * Keeps the billing screen's state in a StateFlow. The constructor sets the first state from the
 * paywall returned by CaltaLiaUseCase, and the purchase and restore flows change it afterwards. A
 * purchase collects status updates: success sets SuccessfulSubscription, and an error starts a
 * restore. A restore sets Restored, or it sets RestoreError or NoActiveSubscription and then
 * Initial. The image helpers pass straight through to ImageForBillingPageUseCase.
 */
package com.lordetix.zenvato.presentation.fragments.billing

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.domain.repositories.Error as ErrorRepository
import com.lordetix.zenvato.domain.repositories.ErrorPurchase
import com.lordetix.zenvato.domain.repositories.ExpiredSubscription
import com.lordetix.zenvato.domain.repositories.PurchaseStarted
import com.lordetix.zenvato.domain.repositories.RestoreStarted
import com.lordetix.zenvato.domain.repositories.Success
import com.lordetix.zenvato.domain.repositories.SuccessPurchase
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.ImageForBillingPageUseCase
import com.caltalia.sdk.domain.CaltaliaProduct
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BillingViewModel @Inject constructor(
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val imageForBillingPageUseCase: ImageForBillingPageUseCase,
) : ViewModel() {
    /**
     * Starts at Initial, but init replaces it with FailedToLoad or Loaded before the constructor
     * returns.
     */
    private val _state = MutableStateFlow<BillingState>(Initial)
    val state: StateFlow<BillingState> = _state.asStateFlow()

    init {
        val paywall = caltaLiaUseCase.getPaywall()
        val products = paywall?.products
        // A product without productDetails counts as a load failure, so Loaded only ever holds
        // products that all have details.
        if (paywall == null || products == null || products.any { it.productDetails == null }) {
            _state.value = FailedToLoad
        } else {
            _state.value = Loaded(paywall)
        }
    }

    fun isUserHaveSubscription(): Boolean =
        caltaLiaUseCase.isUserSubscribed()

    /**
     * Each call launches a separate collection in viewModelScope, and that collection is cancelled
     * when the ViewModel is cleared.
     */
    fun makePurchase(activity: Activity, caltaLiaProduct: CaltaliaProduct) {
        viewModelScope.launch {
            caltaLiaUseCase
                .makePurchase(activity, caltaLiaProduct)
                .collectLatest { status ->
                    if (status == PurchaseStarted) return@collectLatest

                    if (status == SuccessPurchase) {
                        _state.value = SuccessfulSubscription
                        return@collectLatest
                    }

                    // A failed purchase falls back to restoring existing purchases
                    if (status == ErrorPurchase) restorePurchases()
                }
        }
    }

    fun restorePurchases() {
        viewModelScope.launch {
            caltaLiaUseCase
                .restorePurchases()
                .collectLatest { status ->
                    when (status) {
                        is RestoreStarted -> {}

                        is Success -> _state.value = Restored

                        is ErrorRepository -> {
                            // RestoreError is set and then replaced at once by Initial, leaving
                            // the state at Initial afterwards.
                            _state.value = RestoreError
                            _state.value = Initial
                        }

                        is ExpiredSubscription -> {
                            // Same sequence as the error case: NoActiveSubscription, then Initial.
                            _state.value = NoActiveSubscription
                            _state.value = Initial
                        }
                    }
                }
        }
    }

    fun getImageUrl(index: Int): String = imageForBillingPageUseCase.getImageUrl(index)
    fun getRandomImageIndex(text: String): Int = imageForBillingPageUseCase.getRandomImageIndex(text)
    fun parseStringToIntArray(text: String): List<Int> = imageForBillingPageUseCase.parseStringToIntArray(text)
}
