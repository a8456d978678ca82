/*
 * Runs loadGift for the given fragment and level on the main dispatcher, so callers can invoke it
 * from any coroutine context.
 */
package app.main.helpers

import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun giftLoadCoroutine(fragment: MainFragment, level: Int) {
    withContext(Dispatchers.Main) {

        loadGift(fragment, level)

    }
}
