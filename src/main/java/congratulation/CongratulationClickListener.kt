/*
 * Handles every tap on the congratulation screen with one listener class, where the integer passed
 * at construction picks the action: open the paywall, show the main screen, dismiss the
 * create-another tip, open chat or gallery for the next character, or confirm deletion. Work that
 * suspends or must outlive the click runs in the fragment's lifecycleScope, so it is cancelled
 * once the fragment's lifecycle is destroyed. All actions read and change state through the
 * fragment's viewModel, its binding and the "private_prefs" shared preferences.
 */
package congratulation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.congratulation.CongratulationFragment
import app.navigation.navigateToChat
import app.navigation.navigateToGallery
import app.navigation.navigateToPaywallSimple
import app.navigation.showMainFragment
import app.navigation.showToastOnce
import app.util.ChatLimitHelper
import app.util.showDeleteCharacterDialog
import kotlinx.coroutines.launch
import analytics.Analytics
import appcontext.AppContextProvider

/**
 * One instance is attached per clickable view; ids 0 to 4 map to fixed actions, and any other
 * value, negative ones included, falls through to the delete dialog.
 */
class CongratulationClickListener(
    private val fragment: CongratulationFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                fragment.lifecycleScope.launch {
                    val bundle = Bundle().apply {
                        // The event is always logged with "item" set to 1, before the paywall is
                        // requested.
                        putInt("item", 1)
                    }
                    Analytics.getInstance().logEvent(bundle, "sub_bottom_gift_result")

                    // Whether the paywall has fully loaded is read when the coroutine runs, not
                    // when the listener is built; the lambda only shows the failed_to_load text as
                    // a toast when the helper invokes it.
                    fragment.navigateToPaywallSimple(
                        "bottom_gift_result",
                        fragment.viewModel.isPaywallFullyLoaded(),
                        {
                            showToastOnce(fragment.requireContext(),
                                fragment.requireContext().getString(R.string.failed_to_load)
                            )
                        }
                    )
                }
            }
            1 -> {
                fragment.showMainFragment(1)
            }
            2 -> {
                MyApp.instance.apply {
                    val sharedPref = AppContextProvider.appContext()
                        .getSharedPreferences("private_prefs", Context.MODE_PRIVATE
                        )
                    // A missing session number reads as 0, so the key then ends in 0; with session
                    // 3 it becomes KEY_WAS_CREATE_BABE_TIP_SHOWED3, so the tip flag is kept per
                    // session and a new session starts with an unset key.
                    val sessionNumber = sharedPref.getLong("KEY_SESSION_NUMBER", 0L)
                    val key = "KEY_WAS_CREATE_BABE_TIP_SHOWED$sessionNumber"

                    AppContextProvider.appContext()
                        .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                        .edit().putBoolean(key, true).apply()
                }

                // The !! throws if the fragment's view is already gone, so this branch relies on
                // the click arriving while the binding exists.
                fragment.binding!!.includeItemCreateAnotherBabe.root.visibility = View.GONE

                // Subscribers never get the gift result. Everyone else gets it only when
                // ChatLimitHelper.getShowGiftInResult() returns 2.
                val showGiftInResult = when {
                    fragment.viewModel.isUserHaveSubscription() -> false
                    ChatLimitHelper.getShowGiftInResult() == 2L -> true
                    else -> false
                }

                if (showGiftInResult) {
                    fragment.showGiftResult()
                }
            }
            3 -> {
                fragment.lifecycleScope.launch {
                    // The main fragment is shown first, and the chat is then opened for the id
                    // that fetchNextId returns.
                    fragment.showMainFragment(2)
                    val newGirl = fragment.viewModel.fetchNextId()
                    fragment.navigateToChat(newGirl)
                }
            }
            4 -> {
                fragment.lifecycleScope.launch {
                    // Same order as the chat branch, but it ends in the gallery for the fetched
                    // id.
                    fragment.showMainFragment(2)
                    val newGirl = fragment.viewModel.fetchNextId()
                    fragment.navigateToGallery(newGirl)
                }
            }
            else -> {
                // Nothing is removed unless the dialog calls this block; it then deletes the
                // current newGirl by id and returns to the main fragment with a null argument.
                ChatLimitHelper.showDeleteCharacterDialog(fragment.requireActivity()) {
                    fragment.viewModel.removeCharacter(
                        fragment.viewModel.newGirl.id)
                    fragment.showMainFragment(null)
                }
            }
        }
    }

}
