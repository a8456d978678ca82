/*
 * Handles a launch opened from a push. It loads the current character and passes it to
 * SplashNavigationLambda with type 2, whose monetization-group check picks either the paywall or
 * the chat.
 */
package app.splash

import app.navigation.NavigationHelper
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope

class LoadEntityCoroutine(private val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isSubscribed = RemoteConfigHelper.getFirstGirlVariant() == 2L
        val entity = fragment.getViewModel().getCurrentCharacter()
        NavigationHelper.runAction(SplashNavigationLambda(fragment, entity, isSubscribed, 2), fragment)
    }
}
