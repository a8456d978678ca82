/*
 * Runs a navigation step or returns a dependency, chosen by a fixed index. Indices 0 to 2 show the
 * main fragment and 3 pops back to it. Index 5 returns the app component, and 6 or any other index
 * returns the fragment's factory.
 */
package app.paywall

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment4
import app.navigation.popToMainFragment
import app.navigation.showMainFragment

class PaywallFragmentLambda(private val fragment:PaywallFragment4,private val index:Int):Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            // The navigation branches return Unit so that each branch still yields an Any.
            0,1,2 -> { fragment.showMainFragment(null); Unit }
            3 -> { fragment.popToMainFragment(); Unit }
            4 -> { com.bumptech.glide.c_2.i(fragment).m(); Unit }
            5 -> (fragment.requireActivity().application as MyApp).appComponent
            6 -> fragment.factory
            else -> fragment.factory
        }
    }
}
