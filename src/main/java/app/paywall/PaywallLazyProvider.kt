/*
 * Supplies a lazily computed value chosen by a fixed index: indices 0 to 4 perform a navigation
 * and yield Unit, 5 yields the application's appComponent, and any other index yields the
 * fragment's factory.
 */
package app.paywall

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment3
import app.navigation.popToMainFragment
import app.navigation.showMainFragment

internal class PaywallLazyProvider(
    private val fragment: PaywallFragment3,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0, 1, 2, 3, 4 -> {
                navigate()
            }

            5 -> {
                (fragment.requireActivity().application as MyApp).appComponent
            }

            else -> {
                fragment.factory
            }
        }
    }

    /**
     * Indices 0 to 2 show the main fragment, 3 pops back to it, and 4 falls to the last branch.
     */
    private fun navigate() {
        when (index) {
            0, 1, 2 -> {
                fragment.run { showMainFragment(null) }
            }

            3 -> {
                fragment.run { popToMainFragment() }
            }

            else -> {
                fragment.run { com.bumptech.glide.c_2.i(this).m() }
            }
        }
    }
}
