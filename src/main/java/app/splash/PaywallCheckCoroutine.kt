/*
 * Opens the paywall with source "start" when it is fully loaded, and otherwise calls
 * searchForFirstGirl directly.
 */
package app.splash

import app.navigation.NavigationHelper
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope

class PaywallCheckCoroutine(
    private val fragment: SplashFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isPaywallLoaded = fragment.getViewModel().isPaywallFullyLoaded()
        if (isPaywallLoaded) {
            val source = "start"
            // isPaywallLoaded is always true at this point. Step 4 of SplashStepLambda also calls
            // searchForFirstGirl, so both paths end in the same place.
            NavigationHelper.navigateToPaywallSimple(fragment, source, isPaywallLoaded, SplashStepLambda(fragment, 4))
        } else {
            fragment.searchForFirstGirl()
        }
    }
}
