// Stand-in for the Caltalia billing SDK (not served by any registry): a paywall with its products.
package com.caltalia.sdk.domain

class CaltaliaPaywall(val name: String, val default: Boolean, val products: List<CaltaliaProduct>)
