/*
 * Handles clicks on the character creation screen, choosing the action by the id given at
 * construction. Ids 0 and 1 lead to a close dialog and the paywall, 2 goes back, and any other id
 * shows the main screen on bottom item 0.
 */
package app.character.create

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.navigateToPaywallSimple
import app.navigation.showMainFragment
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment
import dialog.showDialog
import kotlinx.coroutines.launch

class CreateCharacterClickListener(private val createCharacter2Fragment: CreateCharacter2Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(id) {
            // The main screen opens on bottom item 1 only after the user confirms the dialog.
            0 -> createCharacter2Fragment.requireActivity().showDialog(R.string.do_you_want_to_close_generator) { createCharacter2Fragment.showMainFragment(1) }
            // Runs in the fragment's lifecycle scope, so it is cancelled with the fragment; when
            // the paywall is not loaded, the empty lambda leaves the screen as it is.
            1 -> { createCharacter2Fragment.lifecycleScope.launch { createCharacter2Fragment.navigateToPaywallSimple("create_girl", createCharacter2Fragment.viewModel.isPaywallFullyLoaded()) {} }
            }
            2 -> createCharacter2Fragment.backClick()
            else -> createCharacter2Fragment.showMainFragment(0)
        }
    }
}
