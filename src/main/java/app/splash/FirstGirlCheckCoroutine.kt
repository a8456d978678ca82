/*
 * Decides, once the paywall reports fully loaded, whether to open it before the splash flow
 * continues; every other case goes straight to fragment.searchForFirstGirl().
 */
package app.splash

import androidx.navigation.fragment.findNavController
import app.navigation.NavigationHelper
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope

class FirstGirlCheckCoroutine(private val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.getViewModel().isPaywallFullyLoaded()) {
            // The paywall is shown only when there is no previous screen in the back stack
            val previousDestinationId = fragment.findNavController().previousBackStackEntry?.destination?.id
            if (previousDestinationId == null) {
                val source = "start"
                // The paywall gets SplashStepLambda step 6 as its callback. Step 6 also calls
                // searchForFirstGirl, so both branches end in the same search.
                NavigationHelper.navigateToPaywallSimple(fragment, source, true, SplashStepLambda(fragment, 6))
            } else {
                fragment.searchForFirstGirl()
            }
        } else {
            fragment.searchForFirstGirl()
        }
    }
}
