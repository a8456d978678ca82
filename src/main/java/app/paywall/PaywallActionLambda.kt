/*
 * Returns a different result when invoked, depending on the action code fixed at construction, so
 * one class serves several callers, each of which must cast the Any result to what its mode
 * returns.
 */
package app.paywall

import app.navigation.popToMainFragment
import app.navigation.showMainFragment
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment2

// action: 0-4 navigate and give Unit, 5 gives the app component, else the view-model factory
class PaywallActionLambda(private val fragment: PaywallFragment2, private val action: Int) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            // Modes 0, 1 and 2 behave identically, each passing null to showMainFragment.
            0, 1, 2 -> fragment.showMainFragment(null)
            3 -> fragment.popToMainFragment()
            4 -> com.bumptech.glide.c_2.i(fragment).m()
            // The cast throws if the application is not a MyApp.
            5 -> return (fragment.requireActivity().application as MyApp).appComponent
            else -> return fragment.factory
        }
        return Unit
    }
}
