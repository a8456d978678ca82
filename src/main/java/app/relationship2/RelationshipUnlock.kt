/*
 * Suspending action for the second creation flow that opens the paywall under
 * "choose_relationship" for a locked relationship.
 */
package app.relationship2

import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.create_character_2.relationship.Relationship2Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A locked relationship opens the paywall under "choose_relationship".
 */
class RelationshipUnlock(
    private val fragment: Relationship2Fragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loaded flag is read when the action runs, and the empty trailing lambda adds no
        // callback work.
        fragment.navigateToPaywallSimple("choose_relationship", fragment.viewModel.isPaywallFullyLoaded()) {}
    }
}
