/*
 * Collects toolbar state only while the fragment is at least STARTED, restarting
 * stateObserverCoroutine on each return to STARTED and cancelling it when the fragment drops
 * below.
 */
package app.main.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordetix.zenvato.presentation.fragments.main.MainFragment

suspend fun lifecycleLaunchCoroutine(fragment: MainFragment) {
    fragment.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        stateObserverCoroutine(fragment)
    }
}
