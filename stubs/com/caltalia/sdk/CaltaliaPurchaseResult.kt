// Stand-in for the Caltalia billing SDK (not served by any registry): what a purchase hands to its callback.
package com.caltalia.sdk

import com.android.billingclient.api.Purchase
import com.caltalia.sdk.domain.CaltaliaNonRenewingPurchase
import com.caltalia.sdk.domain.CaltaliaSubscription

class CaltaliaPurchaseResult(
    val subscription: CaltaliaSubscription?,
    val nonRenewingPurchase: CaltaliaNonRenewingPurchase?,
    val purchase: Purchase?,
    val error: CaltaliaError?
)
