/*
 * Declares Caltalia purchase handling: restore and purchase return a MutableStateFlow that callers
 * observe for status, while subscription state and the nullable paywall are read directly.
 */
package com.lordetix.zenvato.domain.repositories

import android.app.Activity
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import kotlinx.coroutines.flow.MutableStateFlow

interface CaltaLiaRepository {
    fun restoreUserPurchasesOnStart()
    fun restoreUserPurchases(): MutableStateFlow<RestoreStatus>
    fun makePurchase(
        activity: Activity,
        product: CaltaliaProduct
    ): MutableStateFlow<PurchaseStatus>
    fun isUserSubscribed(): Boolean
    fun getPaywall(): CaltaliaPaywall?
}
