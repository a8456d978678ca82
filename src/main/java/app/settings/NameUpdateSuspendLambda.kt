/*
 * Collects the view model's hud flow and, for each non-null user, builds and runs nameUpdateLambda
 * with the new name and updater.
 */
package app.settings

import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun SettingsFragment.nameUpdateSuspendLambda(
    newName: String,
    updater: ItemUpdater
) {
    // Suspends for as long as hud keeps emitting.
    viewModel.hud.collectLatest { currentUser ->
        currentUser?.let {
            nameUpdateLambda(
                currentUser,
                newName,
                updater
            ).invoke()
        }
    }
}
