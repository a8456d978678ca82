/*
 * The flag is read once from billing at construction; after that it changes only when code assigns
 * it.
 */
package subscription

import androidx.lifecycle.ViewModel
import app.usecases.CaltaLiaUseCase

/**
 * Activity-wide subscription flag: read from billing when created, refreshed by the onboarding's
 * role-play screen and read by the main screen.
 */
class SubscriptionViewModel(val billing: CaltaLiaUseCase) : ViewModel() {
    var isUserSubscribed: Boolean = billing.hasSubscription()
}
