/*
 * Returns one of three results for the start paywall by action code. Code 0 navigates to the user
 * name screen and yields Unit, code 1 yields the application's component, and any other code
 * yields the fragment's factory.
 */
package app.paywall

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallStartFragment

class PaywallStartProvider(
    private val fragment: PaywallStartFragment,
    private val action: Int
) :
    () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> fragment.findNavController()
                .navigate(R.id.userNameFragment)

            1 -> (fragment.requireActivity().application as MyApp).appComponent()

            else -> fragment.factory
        }
    }
}
