/*
 * Logs the start event and then chooses where the splash leads. The simple paywall opens only when
 * the paywall is fully loaded and the stored session number is at least 2, with navigateOnStart
 * passed as its callback; in every other case navigateOnStart is called directly.
 */
package app.splash

import android.os.Bundle
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import app.navigation.navigateToPaywallSimple
import analytics.Analytics
import appcontext.AppContextProvider

 suspend fun splashStartCoroutine(fragment: SplashFragment) {
val bundle = Bundle()
        bundle.putInt("item", 1)
        Analytics.getInstance().logEvent(bundle, "sub_start_after_first")
        if (fragment.viewModel.isPaywallFullyLoaded()) {
            val sharedPreferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
            // A missing key reads as 0, so a first session skips the paywall.
            if (sharedPreferences.getLong("KEY_SESSION_NUMBER", 0L) >= 2L) {
                fragment.navigateToPaywallSimple(
                    "start_after_first",
                    true
                ) {
                    fragment.navigateOnStart()
                }
            } else {
                fragment.navigateOnStart()
            }
        } else {
            fragment.navigateOnStart()
        }
 }
