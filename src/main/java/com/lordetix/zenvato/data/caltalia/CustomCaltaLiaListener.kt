/*
 * Keeps the paywall list that Caltalia last reported as fully loaded, for other code to read
 * through the paywalls property; every other callback either does nothing or passes straight to
 * the interface default.
 */
package com.lordetix.zenvato.data.caltalia

import com.android.billingclient.api.ProductDetails
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaListener
import com.caltalia.sdk.domain.CaltaliaNonRenewingPurchase
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaSubscription

/**
 * Registers itself with Caltalia on construction, so creating a second instance replaces the earlier
 * listener.
 */
class CustomCaltaLiaListener : CaltaliaListener {

    /**
     * Starts empty and is replaced whole, never merged, each time paywallsDidFullyLoad fires.
     */
    var paywalls: List<CaltaliaPaywall> = mutableListOf()

    init {
        Caltalia.setListener(this)
    }

    override fun userDidLoad() {

    }

    override fun paywallsDidFullyLoad(paywalls: List<CaltaliaPaywall>) {
        this.paywalls = paywalls
    }

    override fun caltaliaFetchProductDetails(details: MutableList<ProductDetails>) {
        /*NOP*/
    }

    override fun caltaliaDidChangeUserID(userId: String) {
        /*NOP*/
    }

    override fun caltaliaSubscriptionsUpdated(subscriptions: MutableList<CaltaliaSubscription>) {
        // Forwards to the CaltaliaListener default so that behaviour is kept.
        super.caltaliaSubscriptionsUpdated(subscriptions)
    }

    override fun caltaliaNonRenewingPurchasesUpdated(purchases: MutableList<CaltaliaNonRenewingPurchase>) {
        super.caltaliaNonRenewingPurchasesUpdated(purchases)
    }

}
