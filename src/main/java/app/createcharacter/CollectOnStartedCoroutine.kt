/*
 * While the fragment is at least STARTED, collects toolbar states and passes each to
 * updateToolbar, restarting collection after each stop.
 */
package app.createcharacter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment

internal suspend fun CreateCharacterFragment.collectOnStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        toolbarViewModel.state.collect {
            updateToolbar(it)
        }
    }
}
