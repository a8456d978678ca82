/*
 * Routes a tap on the character overview screen to one of four actions chosen by the integer given
 * at construction: open the chat, open the gallery, log a gift event and open the paywall, or ask
 * to delete the character. The character and view model are read from the fragment at click time,
 * not when the listener is built, so they must be ready by the time the user taps.
 */
package character.overview

import analytics.Analytics
import app.util.showDeleteCharacterDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.navigateToChat
import app.navigation.navigateToGallery
import app.navigation.navigateToPaywallSimple
import app.util.ChatLimitHelper
import com.lordetix.zenvato.presentation.fragments.main.chats_list.characteroverview.CharacterOverviewFragment
import kotlinx.coroutines.launch
import app.dialogs.DialogOwner as PaywallSource

// actionType: 0 = gift, 1 = chat, 2 = gallery, anything else = delete the character
class CharacterOverviewClickListener(val fragment: CharacterOverviewFragment, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            1 -> {
                fragment.navigateToChat(fragment.character, false)
            }
            2 -> {
                fragment.navigateToGallery(fragment.character)
            }
            0 -> {
                // The gift path logs the event with item 1 before navigating to the paywall,
                // inside a coroutine tied to the fragment's lifecycle.
                fragment.lifecycleScope.launch {
                    val bundle = Bundle()
                    bundle.putInt("item", 1)
                    Analytics.getInstance().logEvent(bundle, "sub_bottom_gift_result")
                    fragment.navigateToPaywallSimple(
                        "bottom_gift_result",
                        fragment.characterViewModel.value.isPaywallFullyLoaded(),
                        PaywallSource.BOTTOM_GIFT
                    )
                }
            }
            else -> {
                // The character with id 999 cannot be deleted
                if (fragment.character.id != 999) {
                    // Removal and back navigation run in the callback handed to the dialog helper,
                    // not directly on tap; popping the back stack leaves an overview whose
                    // character is gone.
                    ChatLimitHelper.showDeleteCharacterDialog(fragment.requireActivity()) {
                        fragment.characterViewModel.value.removeCharacter(fragment.character.id)
                        fragment.findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
