/*
 * A suspend function object for the relationship step: calling it opens LoadingDialog from the
 * fragment and hands it the navigation to occupation2Fragment.
 */
package relationship2

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.create_character_2.relationship.Relationship2Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A non-subscriber goes on from the relationship step to the occupation step through the loading
 * dialog.
 */
class Relationship2PaywallCoroutine(
    private val fragment: Relationship2Fragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The navigation is LoadingDialog's callback, so LoadingDialog, not this coroutine,
        // decides when it happens.
        LoadingDialog.showDialog(fragment) {
            fragment.findNavController().navigate(R.id.occupation2Fragment, null, null)
        }
    }
}
