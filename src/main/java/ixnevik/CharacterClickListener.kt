/*
 * Builds click listeners that end the start flow and open a screen for one character. create
 * captures a fragment and a character in a View.OnClickListener. On each click, the chosen entry
 * launches a coroutine on the fragment's lifecycle scope that stores the navigation flag, shows
 * main fragment 2, then navigates.
 */
package ixnevik

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.navigateToChat
import app.navigation.navigateToGallery
import app.navigation.showMainFragment
import appcontext.AppContextProvider
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.start_screens.completed_start.IxneVikFragment
import kotlinx.coroutines.launch

enum class CharacterClickListener(
    private val action: (IxneVikFragment, NewGirlEntity) -> Unit
) {
    Chat(
        action = { fragment, character ->
            fragment.lifecycleScope.launch {
                // The flag is stored before any navigation, and apply writes it asynchronously;
                // Chat and Gallery differ only in the last navigation call.
                AppContextProvider.appContext()
                    .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("KEY_NEW_START_START_NAV_ENDED", true).apply()
                fragment.showMainFragment(2)
                fragment.navigateToChat(character, false)
            }
        }
    ),
    Gallery(
        action = { fragment, character ->
            fragment.lifecycleScope.launch {
                AppContextProvider.appContext()
                    .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("KEY_NEW_START_START_NAV_ENDED", true).apply()
                fragment.showMainFragment(2)
                fragment.navigateToGallery(character)
            }
        }
    );

    fun create(
        owner: IxneVikFragment,
        girl: NewGirlEntity,
    ): View.OnClickListener {
        // The clicked view is ignored; owner and girl are the references captured when create ran.
        return View.OnClickListener { action(owner, girl) }
    }
}
