package app.paywall

import com.caltalia.sdk.domain.CaltaliaPaywall

/**
 * Paywall state that carries the loaded CaltaliaPaywall.
 */
data class PaywallLoaded(val paywall: CaltaliaPaywall) : PaywallState {
    /**
     * Overridden so the state prints under the short name "Loaded".
     */
    override fun toString(): String = "Loaded(paywall=$paywall)"
}
