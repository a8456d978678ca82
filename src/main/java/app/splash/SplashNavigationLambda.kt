/*
 * Callback that ends the splash flow in the chat, sometimes after a paywall. Types 0 and 1 go
 * straight to chat. Any other type, such as 2 from LoadEntityCoroutine, first checks the user's
 * subscription and the remote monetization group.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationHelper
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.launch

class SplashNavigationLambda(
    val fragment: SplashFragment,
    val entity: NewGirlEntity,
    val isSubscribed: Boolean,
    val type: Int
) : (() -> Unit){

    override fun invoke() {
        // PaywallRouteCoroutine and SessionPaywallRouteCoroutine pass 0 and 1 as their paywall
        // callbacks, so those callbacks never loop back into this group check.
        when (type) {
            0 -> NavigationHelper.navigateToChat(fragment, entity, isSubscribed)
            1 -> NavigationHelper.navigateToChat(fragment, entity, isSubscribed)
            else -> {
                val valueFlag = RemoteConfigHelper.getMonetizationGroup()
                // Users without a subscription in the "subs" groups see a paywall before the chat
                if (!fragment.getViewModel().isUserHaveSubscription()) {
                    if (valueFlag == "subs") {
                        fragment.lifecycleScope.launch(block = PaywallRouteCoroutine(fragment, entity, isSubscribed))
                        // Each return stops the fall-through to navigateToChat, because the
                        // launched coroutine does its own navigation. Example: an unsubscribed
                        // user in the "ads" group goes straight to chat.
                        return
                    }
                    if (valueFlag == "subs_after_first") {
                        fragment.lifecycleScope.launch(block = SessionPaywallRouteCoroutine(fragment, entity, isSubscribed))
                        return
                    }
                }
                NavigationHelper.navigateToChat(fragment, entity, isSubscribed)
            }
        }
    }
}
