/*
 * Runs resumedLambda each time the fragment reaches RESUMED and cancels it when it falls below,
 * suspending until the lifecycle is destroyed.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment

private suspend fun SettingsFragment.resumedStateLambda(
    updater: ItemUpdater
) {
    repeatOnLifecycle(
        state = Lifecycle.State.RESUMED
    ) {
        resumedLambda(updater)
    }
}
