/*
 * Six single-object states behind one sealed interface, so screens can match them in an exhaustive
 * when.
 */
package app.paywall

/** What the paywall screens show; PaywallLoaded carries the paywall. */
sealed interface PaywallState

object PaywallLoading : PaywallState
object PaywallDismissed : PaywallState
object PaywallPurchased : PaywallState
object PaywallRestored : PaywallState
object PaywallNoSubscription : PaywallState
object PaywallError : PaywallState
