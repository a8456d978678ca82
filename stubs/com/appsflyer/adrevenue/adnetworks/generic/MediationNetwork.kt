// Stand-in for AppsFlyer's ad-revenue mediation networks (not served by any registry).
package com.appsflyer.adrevenue.adnetworks.generic

enum class MediationNetwork(val value: String) {
    /**
     * Sole value here; the library's enum lists more.
     */
    directMonetizationNetwork("direct_monetization_network")
}
