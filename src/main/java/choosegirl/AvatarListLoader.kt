/*
 * Runs as a suspend block: it fetches the avatar URLs from the fragment's view model and shows
 * them.
 */
package choosegirl

import ui.girlselect.GirlAdapter
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the avatars into the fragment's list and the adapter.
 */
class AvatarListLoader(
    private val fragment: ChooseGirlFragment,
    private val adapter: GirlAdapter,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val avatars = fragment.chooseGirlViewModel.avatars()
        // Stored on the fragment before submission, so the fragment's list matches the adapter's
        // order.
        fragment.listOfAvatars = avatars
        adapter.submitList(avatars)
    }
}
