package choosegirl

import app.navigation.navigateToPaywallSimple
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
        fragment.navigateToPaywallSimple(
            "premium_girl",
            fragment.chooseGirlViewModel.isPaywallFullyLoaded(),
        ) {}
    }
}
