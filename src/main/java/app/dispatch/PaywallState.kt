/*
 * Four kinds of stored-value state under one sealed class, so a when over PaywallState can be
 * exhaustive. The loading and idle states each carry a Throwable cause, and the empty state is a
 * single shared object.
 */
package app.dispatch

/**
 * The state of a stored value as CoinsAnimator case 0 and StateCollectLambda read it: the value, a
 * failed read, not read yet, or closed for good.
 */
sealed class PaywallState

class PaywallSuccessState(val value: Any?) : PaywallState()

class PaywallLoadingState(val cause: Throwable) : PaywallState()

object PaywallEmptyState : PaywallState()

class PaywallIdleState(val cause: Throwable) : PaywallState()
