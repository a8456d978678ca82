/*
 * Collects the coins view model's flow only while the fragment is at least started;
 * repeatOnLifecycle cancels collection on stop and restarts it on start.
 */
package app.character.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment

suspend fun CreateCharacter2Fragment.collectLifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModelCoins.coins.collect {
            if (!isAdded) return@collect
        }
    }
}
