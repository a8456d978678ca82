/*
 * Passes each gift level from the view model into giftLoadCoroutine, and collectLatest cancels an
 * unfinished load when a newer level arrives.
 */
package app.main.helpers

import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun girlsObserverCoroutine(fragment: MainFragment) {
    fragment.mainViewModel.observeGirls().collectLatest { level ->
        giftLoadCoroutine(fragment, level)
    }
}
