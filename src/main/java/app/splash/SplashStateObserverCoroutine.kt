/*
 * Feeds the view model's splash states into SplashStateCollector. collectLatest cancels any
 * unfinished handling of an older state when a newer one arrives.
 */
package app.splash

import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SplashStateObserverCoroutine(private val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlowReadonly = fragment.getViewModel().stateFlowReadonly
        stateFlowReadonly.collectLatest(SplashStateCollector(fragment))
    }
}
