/*
 * Outcomes a purchase or restore can end in, each a single object. The three subscription results
 * sit outside the interface body but still implement it.
 */
package app.domain

/** What a purchase or a restore ended in, as the paywall view model follows it. */
sealed interface PurchaseState {
    object Idle : PurchaseState
    object Restored : PurchaseState
    object SUCCESS : PurchaseState
    object FAILED : PurchaseState
}

/**
 * Still PurchaseState values, so FragmentAction's when over PurchaseState handles these next to
 * the nested objects.
 */
object SubscriptionActive : PurchaseState
object SubscriptionInactive : PurchaseState
object SubscriptionError : PurchaseState
