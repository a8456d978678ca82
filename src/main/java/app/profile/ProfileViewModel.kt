/*
 * View model that exposes one subscription check from the billing use case.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.usecases.CaltaLiaUseCase

/** Whether the user holds a subscription, for the screens that show or hide paid offers. */
class ProfileViewModel(@JvmField val billing: CaltaLiaUseCase) : ViewModel() {
    /**
     * Asks the use case on every call and caches nothing.
     */
    fun isUserSubscribed(): Boolean = billing.hasSubscription()
}
