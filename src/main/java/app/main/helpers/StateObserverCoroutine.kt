/*
 * Collects the toolbar view model's state flow and hands each value, with the fragment, to
 * toolbarStateCollector.
 */
package app.main.helpers

import com.lordetix.zenvato.presentation.fragments.main.MainFragment

suspend fun stateObserverCoroutine(fragment: MainFragment) {
    fragment.toolbarViewModel.value.state.collect {
        toolbarStateCollector(it, fragment)
    }
}
