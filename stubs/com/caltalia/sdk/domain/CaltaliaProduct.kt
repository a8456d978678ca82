// Stand-in for the Caltalia billing SDK (not served by any registry): a store product on a paywall.
package com.caltalia.sdk.domain

import com.android.billingclient.api.ProductDetails

class CaltaliaProduct(val productId: String, val name: String?, val productDetails: ProductDetails?) {
    val product_id: String get() = productId
}
