/*
 * Handles clicks on the start paywall by the action code given at construction. Code 3 restores
 * purchases, 1 opens the terms link, 2 opens the policy link, 0 navigates to the user name screen,
 * and any other code starts a purchase of the fragment's product.
 */
package app.paywall

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallStartFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.other.openLink

class PaywallStartClickListener(
    private val fragment: PaywallStartFragment, private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            3 -> {
                fragment.paywallViewModel.restorePurchases()
            }

            1 -> {
                fragment.requireContext().openLink(fragment.getString(R.string.terms_link))
            }

            2 -> {
                fragment.requireContext().openLink(fragment.getString(R.string.policy_link))
            }

            0 -> {
                fragment.findNavController().navigate(R.id.userNameFragment)
            }

            else -> {
                // When no product is set, the click does nothing.
                fragment.product?.let {
                    fragment.paywallViewModel.purchase(fragment.requireActivity(), it)
                }
            }
        }
    }
}
