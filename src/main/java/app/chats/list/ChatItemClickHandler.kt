/*
 * Turns a tapped chat character into navigation, logging and paywall steps. It is a function
 * value, so one class can serve several adapter callbacks. The constructor's type code picks the
 * action: 0 opens the gallery, 1 the chat, 2 the character overview or a loading dialog, and any
 * other value the premium-message paywall.
 */
package app.chats.list

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.datastore.ActionRunner
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import analytics.Analytics
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.main.chats_list.chats.ChatsFragment
import app.dialogs.DialogOwner
import app.navigation.navigateToChat
import app.navigation.navigateToGallery
import app.navigation.navigateToPaywallSimple
import kotlinx.coroutines.launch

class ChatItemClickHandler(
    private val fragment: ChatsFragment,
    private val type: Int
) : (NewGirlEntity) -> Unit {

    /**
     * This runs on the caller's thread; only branches that need suspending work launch in the
     * fragment's lifecycleScope, so that work is cancelled with the fragment's lifecycle.
     */
    override fun invoke(girl: NewGirlEntity) {
        when (type) {
            0 -> fragment.navigateToGallery(girl)
            1 -> fragment.navigateToChat(girl, false)
            2 -> {
                // Navigate to character overview
                if (fragment.chatsViewModel.caltaLiaUseCase.isHudEnabled()) {
                    val bundle = Bundle().apply {
                        putParcelable("character", girl)
                    }
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.characterOverviewFragment, bundle, null)
                } else {
                    fragment.lifecycleScope.launch {
                        val activity = fragment.requireActivity()
                        LoadingDialog.showDialog(fragment) { ActionRunner(fragment, 7, girl)() }
                    }
                }

                // Track event
                Analytics.getInstance().logEvent(
                    Bundle().apply { putInt("item", 1) },
                    "screen_girl"
                )
                // Both events are logged as soon as the navigation or launch starts, not after it
                // finishes, because the else branch above only schedules its coroutine.
                Analytics.getInstance().logEvent(
                    Bundle().apply { putInt("item", 1) },
                    "main_click_girl"
                )
            }
            else -> {
                // Premium message
                fragment.lifecycleScope.launch {
                    Analytics.getInstance().logEvent(
                        Bundle().apply { putInt("item", 1) },
                        "sub_premium_message_main"
                    )

                    // The paywall is opened whether or not loading has finished; the flag is
                    // passed along for navigateToPaywallSimple to handle.
                    val isLoaded = fragment.chatsViewModel.isPaywallFullyLoaded()
                    fragment.navigateToPaywallSimple("premium_message_main", isLoaded, DialogOwner.ACTION_16)
                }
            }
        }
    }
}
