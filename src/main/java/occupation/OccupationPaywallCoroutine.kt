/*
 * A suspend function object for the occupation step: calling it opens LoadingDialog from the
 * fragment and hands it the navigation to personality2Fragment.
 */
package occupation

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.create_character_2.occupation.Occupation2Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A non-subscriber goes on from the occupation step to the personality step through the loading
 * dialog.
 */
class OccupationPaywallCoroutine(
    private val fragment: Occupation2Fragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The navigation is LoadingDialog's callback, so LoadingDialog, not this coroutine,
        // decides when it happens.
        LoadingDialog.showDialog(fragment) {
            fragment.findNavController().navigate(R.id.personality2Fragment, null, null)
        }
    }
}
