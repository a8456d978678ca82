/*
 * Puts three fragment actions behind one callable, chosen by mode: 0 returns the app's dependency
 * component, 1 logs the premium-girl analytics event and opens the paywall, and any other mode
 * returns the fragment's tracker.
 */
package ui.girlselect

import analytics.Analytics
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import kotlinx.coroutines.launch

class ChooseGirlFragmentAction(
    @JvmField val fragment: ChooseGirlFragment,
    @JvmField val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> (fragment.requireActivity().application as MyApp).appComponent
            1 -> {
                val bundle = Bundle()
                bundle.putInt("item", 1)
                Analytics.getInstance().logEvent(bundle, "sub_premium_girl")
                // The coroutine is tied to the fragment's lifecycle, and invoke returns Unit at
                // once without waiting for navigation.
                fragment.lifecycleScope.launch {
                    PaywallCoroutine(fragment)()
                }
                Unit
            }
            else -> fragment.tracker!!
        }
    }
}
