/*
 * Keeps the most recent paywall list that the Caltalia SDK reports through its listener callbacks,
 * so other code can read it from the paywalls property. The paywalls callback is the only one that
 * does anything; the user, placement, user ID and product detail callbacks leave no state behind.
 */
package app.caltalia.listener

import com.android.billingclient.api.ProductDetails
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaListener
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaPlacement
import com.caltalia.sdk.domain.CaltaliaUser

/**
 * Registers itself with Caltalia on construction, so creating an instance replaces whichever
 * listener was set before.
 */
class CaltaliaPaywallListener : CaltaliaListener {
    /**
     * Starts empty. Each paywallsDidFullyLoad call replaces the whole list rather than adding to
     * it.
     */
    var paywalls: List<CaltaliaPaywall> = mutableListOf()
    override fun userDidLoad(user: CaltaliaUser) {
        
    }

    override fun paywallsDidFullyLoad(paywalls: List<CaltaliaPaywall>) {
        this.paywalls = paywalls
    }

    override fun placementsDidFullyLoad(placements: List<CaltaliaPlacement>) {
        
    }

    override fun caltaliaDidChangeUserID(userId: String) {
        
    }

    override fun caltaliaFetchProductDetails(details: List<ProductDetails>) {
        
    }

    /**
     * This block runs after paywalls is initialised. A callback fired during setListener therefore
     * keeps its value instead of being reset to empty.
     */
    init {
        Caltalia.setListener(this)
    }
}
