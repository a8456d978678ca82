/*
 * Handles each splash state from the view model. Progress starts the view model timer, Percent
 * updates the progress bar and status text, and Navigate chooses where the app goes after the
 * splash. Each handled branch first checks fragment.isAdded, so a state that arrives while the
 * fragment is not added never reaches requireActivity() or the binding. Loading and any other
 * state do nothing.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.NavigationHelper
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashStateCollector(private val fragment: SplashFragment) : suspend (SplashState) -> Unit {

    override suspend fun invoke(state: SplashState) {
        when (state) {
            is SplashState.Loading -> {
            }
            is SplashState.Progress -> {
                if (fragment.isAdded) {
                    fragment.getViewModel().startTimer(fragment.requireActivity())
                }
            }
            is SplashState.Percent -> {
                if (fragment.isAdded) {
                    fragment.binding.labelPercent.text = "${state.progress}%"
                    fragment.binding.progressBar.progress = state.progress

                    // Maps progress to labels in quarters. For example, 30 falls in 25..49 and
                    // shows label_loading_adding_ai. Values of 75 and above, and any negative
                    // value, use the uploading-photos label.
                    val stringRes = when (state.progress) {
                        in 0..24 -> R.string.label_loading_connection_to_girls
                        in 25..49 -> R.string.label_loading_adding_ai
                        in 50..74 -> R.string.label_loading_creating_galleries
                        else -> R.string.label_loading_uploading_photos
                    }
                    fragment.binding.labelText.text = fragment.getString(stringRes)
                }
            }
            is SplashState.Navigate -> {
                if (fragment.isAdded) {
                    val hs = fragment.requireActivity() as MainActivity
                    if (hs.openedFromPush) {
                        // Push launches skip the home and onboarding choice and load the current
                        // character on Dispatchers.Default.
                        fragment.lifecycleScope.launch(Dispatchers.Default, block = LoadEntityCoroutine(fragment))
                        // The flag is cleared right after the launch, not after the coroutine
                        // finishes, so a later Navigate state takes the normal path.
                        hs.openedFromPush = false
                    } else {
                        if (state.navigateToHome) {
                            NavigationHelper.showMainFragment(fragment, null)
                        } else {
                            // The preference defaults to true, so if it was never written the user
                            // is sent to aboutCharactersFragment.
                            if (fragment.getViewModel().preferences.getBoolean("KEY_CREATE_CHARACTER_NAVIGATION", true)) {
                                fragment.findNavController().navigate(R.id.aboutCharactersFragment)
                            } else {
                                val eventFirstGirlGroup = RemoteConfigHelper.getMonetizationGroup()
                                // Each remote monetization group maps to a SplashStepLambda step.
                                // An unknown group gets 11, which lands in invokeStep's else
                                // branch and simply calls searchForFirstGirl.
                                val step = when (eventFirstGirlGroup) {
                                    "ads_and_subs" -> SplashStepLambda(fragment, 7)
                                    "subs_after_first" -> SplashStepLambda(fragment, 10)
                                    "ads" -> SplashStepLambda(fragment, 3)
                                    "none" -> SplashStepLambda(fragment, 8)
                                    "subs" -> SplashStepLambda(fragment, 5)
                                    else -> SplashStepLambda(fragment, 11)
                                }
                                NavigationHelper.runAction(step, fragment)
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
