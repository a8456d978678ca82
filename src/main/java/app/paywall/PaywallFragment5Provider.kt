/*
 * Runs one navigation step or returns a dependency for PaywallFragment5, chosen by a fixed index.
 * Indexes 0 to 4 navigate and return Unit, 5 returns the app component, and any other index
 * returns the fragment's factory.
 */
package app.paywall

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5
import app.navigation.popToMainFragment
import app.navigation.showMainFragment

/**
 * Provides navigation actions, the app component and the view model factory for PaywallFragment5.
 */
class PaywallFragment5Provider(
    private val fragment: PaywallFragment5,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0, 1, 2 -> fragment.showMainFragment(null)
            3 -> fragment.popToMainFragment()
            4 -> fragment.findNavController().popBackStack()
            // Throws ClassCastException if the application is not a MyApp.
            5 -> return (fragment.requireActivity().application as MyApp).appComponent
            else -> return fragment.factory
        }
        return Unit
    }
}
