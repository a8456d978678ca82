/*
 * Passes paywall lookup, subscription checks and the purchase and restore flows straight through
 * to CaltaLiaRepository without adding any logic. Purchase and restore results come back as
 * MutableStateFlow objects created by the repository, and callers observe them for status changes.
 */
package com.lordetix.zenvato.domain.usecases

import android.app.Activity
import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository
import com.lordetix.zenvato.domain.repositories.PurchaseStatus
import com.lordetix.zenvato.domain.repositories.RestoreStatus
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class CaltaLiaUseCase @Inject constructor(private val caltaLiaRepository: CaltaLiaRepository) {

    fun getPaywall(): CaltaliaPaywall? = caltaLiaRepository.getPaywall()

    fun isUserSubscribed(): Boolean = caltaLiaRepository.isUserSubscribed()

    fun makePurchase(activity: Activity, product: CaltaliaProduct): MutableStateFlow<PurchaseStatus> =
        caltaLiaRepository.makePurchase(activity, product)

    fun restorePurchases(): MutableStateFlow<RestoreStatus> {
        return caltaLiaRepository.restoreUserPurchases()
    }

    /**
     * Unlike restorePurchases, this returns nothing, so the caller gets no status flow from this
     * call.
     */
    fun restorePurchasesOnStart() {
        caltaLiaRepository.restoreUserPurchasesOnStart()
    }
}
