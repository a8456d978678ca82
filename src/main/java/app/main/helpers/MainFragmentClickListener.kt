/*
 * Handles clicks on main-screen views by a type code fixed at construction: 0 opens the paywall, 1
 * selects main item 0, and any other value performs a back press.
 */
package app.main.helpers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.navigateToPaywallSimple
import app.navigation.showToastOnce
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import kotlinx.coroutines.launch

class MainFragmentClickListener(
    private val fragment: MainFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The launch is needed because isPaywallFullyLoaded suspends. Its result goes to
                // navigateToPaywallSimple with the "toolbar_main" source tag, and the trailing
                // lambda shows the failed_to_load toast whenever that call invokes it.
                fragment.lifecycleScope.launch {
                    val isLoaded = fragment.mainViewModel.isPaywallFullyLoaded()
                    fragment.navigateToPaywallSimple(
                        "toolbar_main",
                        isLoaded
                    ) {
                        showToastOnce(
                            fragment.requireContext(), fragment.requireContext().getString(R.string.failed_to_load)
                        )
                    }
                }
            }
            1 -> {
                fragment.selectMainItem(0)
            }
            else -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
