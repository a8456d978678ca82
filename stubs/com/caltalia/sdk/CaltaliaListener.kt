// Stand-in for the Caltalia billing SDK (not served by any registry): the listener the app registers.
package com.caltalia.sdk

import com.android.billingclient.api.ProductDetails
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaPlacement
import com.caltalia.sdk.domain.CaltaliaUser

interface CaltaliaListener {
    fun userDidLoad(user: CaltaliaUser)
    fun paywallsDidFullyLoad(paywalls: List<CaltaliaPaywall>)
    fun placementsDidFullyLoad(placements: List<CaltaliaPlacement>)
    fun caltaliaDidChangeUserID(userId: String)
    fun caltaliaFetchProductDetails(details: List<ProductDetails>)
}
