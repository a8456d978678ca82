/*
 * For the "subs_after_first" group, shows the paywall to a push-launched user only when it is
 * fully loaded and the stored session number is at least 2; otherwise it opens the chat.
 */
package app.splash

import appcontext.AppContextProvider
import app.navigation.NavigationHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope

class SessionPaywallRouteCoroutine(
    private val fragment: SplashFragment,
    private val entity: NewGirlEntity,
    private val isSubscribed: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.getViewModel().isPaywallFullyLoaded()) {
            // Mode 0 is Context.MODE_PRIVATE. A missing KEY_SESSION_NUMBER reads as 0L, which
            // fails the check and leads to chat.
            val sharedPreferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
            // The paywall is only shown from the second session on
            if (sharedPreferences.getLong("KEY_SESSION_NUMBER", 0L) >= 2L) {
                // The load state is read a second time, and the paywall receives this second
                // value.
                val isFullyLoaded = fragment.getViewModel().isPaywallFullyLoaded()
                val source = "start_from_push"
                NavigationHelper.navigateToPaywallSimple(
                    fragment, source, isFullyLoaded,
                    SplashNavigationLambda(fragment, entity, isSubscribed, 1)
                )
                // Returning here keeps navigateToChat below from also running; the type 1 callback
                // opens the chat instead. Example: session 3 with the paywall loaded goes to the
                // paywall, while session 1 goes directly to chat.
                return
            }
        }
        NavigationHelper.navigateToChat(fragment, entity, isSubscribed)
    }
}
