/*
 * Opens the paywall for a push launch with source "start_from_push", passing on the current load
 * state whether it is true or false.
 */
package app.splash

import app.navigation.NavigationHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope

class PaywallRouteCoroutine(
    private val fragment: SplashFragment,
    private val entity: NewGirlEntity,
    private val isSubscribed: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isFullyLoaded = fragment.getViewModel().isPaywallFullyLoaded()
        val source = "start_from_push"
        // Type 0 makes the callback go straight to chat. A type such as 2 would re-enter
        // SplashNavigationLambda's group check and launch this coroutine again.
        NavigationHelper.navigateToPaywallSimple(
            fragment, source, isFullyLoaded,
            SplashNavigationLambda(fragment, entity, isSubscribed, 0)
        )
    }
}
