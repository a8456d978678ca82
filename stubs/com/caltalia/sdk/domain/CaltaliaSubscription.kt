// Stand-in for the Caltalia billing SDK (not served by any registry): a subscription the user holds.
package com.caltalia.sdk.domain

class CaltaliaSubscription(val productId: String, private val expiresAt: Long) {
    fun isActive(): Boolean = System.currentTimeMillis() < expiresAt
}
