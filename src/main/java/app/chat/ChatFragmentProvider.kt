/*
 * Maps an integer id to either an object the chat fragment needs or a side effect on it. invoke
 * returns the message adapter for id 0, the appComponent of the application for 6, and the factory
 * of the fragment for 4, 5 and any id outside 0 to 19. Ids 1 to 3 and 7 to 19 run performAction
 * and return Unit, so callers must cast the Any result to match the id they passed.
 */
package app.chat

import androidx.lifecycle.lifecycleScope
import app.core.FirestoreDataSource
import app.util.ChatLimitHelper
import app.navigation.popToMainFragment
import app.navigation.runWithActivity
import app.navigation.showMainFragment
import app.navigation.showToastOnce
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import kotlinx.coroutines.launch
import chat.SubscriptionActivatedState as PaywallState

class ChatFragmentProvider(
    private val fragment: ChatFragment,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any {
        when (id) {
            0 -> {
                val isPremium = fragment.chatViewModel.isUserHaveSubscription()
                val args = fragment.requireArguments()
                val messageArgs = ChatLimitHelper.chatFragmentArgsFromBundle(args)
                val adapter = MessageAdapter(
                    isPremium = isPremium,
                    girlEntity = messageArgs.character
                )
                // The observer is registered before the adapter is returned, so it sees every
                // later data change.
                val observer = ScrollToEndObserver(1, fragment)
                adapter.registerAdapterDataObserver(observer)
                return adapter
            }
            4, 5 -> {
                return fragment.factory
            }
            6 -> {
                val activity = fragment.requireActivity()
                val app = activity.application as MyApp
                return app.appComponent
            }
            in 1..3, in 7..19 -> {
                performAction()
                return Unit
            }
            else -> {
                return fragment.factory
            }
        }
    }

    /**
     * Only called from invoke with 1 to 3 or 7 to 19. Ids 1 to 18 have their own branches, so the
     * else branch runs only for id 19, which records that the user made a review.
     */
    private fun performAction() {
        when (id) {
            1, 2, 3 -> {
                fragment.popToMainFragment()
            }

            7, 8 -> {
                // Nothing happens unless a subscription is active; then the adapter flag is
                // refreshed, the premium button hidden and the chat state set to the
                // subscription-activated state.
                if (fragment.chatViewModel.isUserHaveSubscription()) {
                    fragment.chatAdapter.hasSubscription =
                        fragment.chatViewModel.isUserHaveSubscription()
                    fragment.hidePremiumButton()
                    val state = PaywallState
                    fragment.chatViewModel.chatState.value = state
                }
            }

            9 -> {
                // Launched in lifecycleScope, so the dialog check is cancelled once the lifecycle
                // of the fragment is destroyed.
                fragment.lifecycleScope.launch { fragment.checkBillingDialog() }
            }

            10 -> {
                fragment.lifecycleScope.launch { fragment.checkBillingWordsDialog() }
            }

            11, 13, 15, 17 -> {
                val context = fragment.requireContext()
                val message = fragment.requireContext().getString(R.string.failed_to_load)
                showToastOnce(context, message)
            }

            12 -> {
                fragment.showMainFragment(1)
            }

            14 -> {
                // The chat is refreshed synchronously before the limit-check coroutine starts.
                fragment.refreshChat()
                fragment.lifecycleScope.launch { chatLimitCheck(fragment = fragment) }
            }

            16 -> {
                fragment.refreshChat()
                fragment.lifecycleScope.launch { fragment.updateCharacterIntro() }
            }

            18 -> {
                val trigger = ChatLambda(fragment, 10)
                fragment.runWithActivity(trigger)
            }

            else -> {
                fragment.chatViewModel.ratingRepository.userMadeReview()
            }
        }
    }
}
