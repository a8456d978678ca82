package app.personality

import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.create_character_2.personality.Personality2Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ActivityPermissionCoroutine(
    private val fragment: Personality2Fragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Case 1 of the callback navigates to the hobbies screen once the loading dialog closes.
        LoadingDialog.showDialog(
            fragment = fragment,
            onCloseDialogAction = { PersonalityFragmentLambda(fragment, 1).invoke() }
        )
    }
}
