// Stand-in for the Caltalia billing SDK (not served by any registry): a one-time (consumable) purchase.
package com.caltalia.sdk.domain

class CaltaliaNonRenewingPurchase(val productId: String, val isActive: Boolean)
