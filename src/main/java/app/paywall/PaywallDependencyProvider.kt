/*
 * Acts as a no-argument function whose result depends on the action code: 0 to 2 show the main
 * fragment, 3 pops back to it, 4 pops the back stack, 5 returns the application's appComponent,
 * and any other value returns the fragment's factory.
 */
package app.paywall

import app.navigation.popToMainFragment
import app.navigation.showMainFragment
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment
import com.bumptech.glide.findNavController

class PaywallDependencyProvider(
    private val fragment: PaywallFragment,
    private val action: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0, 1, 2 -> {
                showMainFragment(fragment, null)
                // Navigation branches yield Unit rather than a result.
                Unit
            }
            3 -> {
                popToMainFragment(fragment)
                Unit
            }
            4 -> {
                findNavController(fragment).popBackStack()
                Unit
            }
            5 -> {
                (fragment.requireActivity().application as MyApp).appComponent
            }
            else -> {
                fragment.factory
            }
        }
    }
}
