/*
 * A suspend block that hands a tap on a locked avatar to the paywall flow for the fragment.
 */
package choosegirl

import ui.girlselect.PaywallCoroutine
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A locked avatar opens the paywall under "premium_girl".
 */
class LockedAvatarHandler(
    private val fragment: ChooseGirlFragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new PaywallCoroutine is built for each tap and invoked at once.
        PaywallCoroutine(fragment)()
    }
}
