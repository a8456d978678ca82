/*
 * A numbered splash step used as a callback. Step 0 returns the app component, steps 1 through 11
 * run an action and return Unit, and any other id returns fragment.factory. Most steps end in
 * searchForFirstGirl, some after logging a "sub_start" event or launching a paywall check, while
 * step 2 starts network monitoring and state observation.
 */
package app.splash

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.navigation.NavigationHelper
import app.network.NetworkCallbackImpl
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashStepLambda(val fragment: SplashFragment, val stepId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (stepId) {
            0 -> (fragment.requireActivity().application as MyApp).appComponent
            in 1..11 -> {
                invokeStep()
                Unit
            }
            else -> fragment.factory
        }
    }

    /**
     * invokeStep is public. When called directly with an id outside 1..11, it takes the else
     * branch and calls searchForFirstGirl.
     */
    fun invokeStep() {
        when (stepId) {
            1 -> fragment.searchForFirstGirl()
            2 -> {
                Log.d("tag_connection", "splash on connected")
                // Requires the fragment to be attached to a MainActivity; a null activity or any
                // other activity type makes the cast throw.
                val activity = fragment.activity as MainActivity
                val monitor = activity.connectionMonitor
                monitor.connectivityManager.registerDefaultNetworkCallback(NetworkCallbackImpl(1, monitor))
                // This scope is tied to the fragment lifecycle, so collection ends when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch(block = SplashStateObserverCoroutine(fragment))
            }
            // Step 3, used for the "ads" group, defers to step 1 through
            // NavigationHelper.runAction instead of calling searchForFirstGirl itself.
            3 -> NavigationHelper.runAction(SplashStepLambda(fragment, 1), fragment)
            4 -> fragment.searchForFirstGirl()
            5 -> {
                // Steps 5 and 7 log the same "sub_start" event with item 1 before launching their
                // checks. Step 5 opens a loaded paywall unconditionally, while step 7 opens it
                // only when there is no previous back-stack entry.
                val bundle = Bundle().apply { putInt("item", 1) }
                Analytics.getInstance().logEvent(bundle, "sub_start")
                fragment.lifecycleScope.launch(block = PaywallCheckCoroutine(fragment))
            }
            6 -> fragment.searchForFirstGirl()
            7 -> {
                val bundle = Bundle().apply { putInt("item", 1) }
                Analytics.getInstance().logEvent(bundle, "sub_start")
                fragment.lifecycleScope.launch(block = FirstGirlCheckCoroutine(fragment))
            }
            8 -> fragment.searchForFirstGirl()
            9 -> fragment.searchForFirstGirl()
            10 -> fragment.lifecycleScope.launch(block = FirstGirlFlowCoroutine(fragment))
            else -> fragment.searchForFirstGirl()
        }
    }
}
