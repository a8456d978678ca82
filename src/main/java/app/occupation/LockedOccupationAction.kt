/*
 * Suspending action that opens the paywall under "choose_occupation" for a locked occupation.
 */
package app.occupation

import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.create_character_2.occupation.Occupation2Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A locked occupation opens the paywall under "choose_occupation".
 */
class LockedOccupationAction(
    private val fragment: Occupation2Fragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loaded flag is read when the action runs. The empty trailing lambda means no extra
        // callback work happens.
        fragment.navigateToPaywallSimple("choose_occupation", fragment.viewModel.isPaywallFullyLoaded()) {}
    }
}
