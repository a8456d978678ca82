/*
 * Saves the given user through the repository, then runs userSaveResultLambda's action with the
 * updater.
 */
package app.settings

import app.core.UserRepositoryImpl
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SettingsFragment.userSaveLambda(
    user: User,
    updater: ItemUpdater
) {
    (getUserRepository() as UserRepositoryImpl).saveUser(user)
    // The result action starts only after saveUser returns, and it runs on the main thread.
    withContext(Dispatchers.Main) {
        userSaveResultLambda(
            updater
        ).invoke()
    }
}
