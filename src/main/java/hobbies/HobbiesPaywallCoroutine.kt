/*
 * A suspend function object for the hobbies step: calling it opens LoadingDialog from the fragment
 * and hands it the navigation to galvaVex2Fragment.
 */
package hobbies

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.create_character_2.hobbies.Hobbies2Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A non-subscriber goes on from the hobbies step to the flirt level through the loading dialog.
 */
class HobbiesPaywallCoroutine(
    private val fragment: Hobbies2Fragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The navigation is LoadingDialog's callback, so LoadingDialog, not this coroutine,
        // decides when it happens.
        LoadingDialog.showDialog(fragment) {
            fragment.findNavController().navigate(R.id.galvaVex2Fragment, null, null)
        }
    }
}
