/*
 * Renames the stored user by saving a copy of the current user with the new name, then runs
 * nameUpdateResultLambda's action.
 */
package app.settings

import app.core.UserRepositoryImpl
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SettingsFragment.userCopyUpdateLambda(
    newName: String,
    updater: ItemUpdater,
) {
    (getUserRepository() as UserRepositoryImpl).saveUser(
        (getUserRepository() as UserRepositoryImpl).getUser().copy(name = newName)
    )
    // Switch to Main so the result action runs on the UI thread, whichever dispatcher called this.
    withContext(Dispatchers.Main) {
        nameUpdateResultLambda(
            updater
        ).invoke()
    }
}
