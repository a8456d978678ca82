/*
 * Handles clicks on the fragment's controls, with a fixed index choosing the action. Index 0 goes
 * back, 1 and 2 open the terms and policy links, and 3 restores purchases. Any other index buys
 * the selected product.
 */
package app.paywall

import android.view.View
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment4
import com.lordetix.zenvato.presentation.fragments.paywalls.other.openLink

class PaywallClickListener2(private val fragment: PaywallFragment4, val index:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.goBack()
            }
            1 -> {
                openLink(fragment.requireContext(), fragment.getString(R.string.terms_link))
            }
            2 -> {
                openLink(fragment.requireContext(), fragment.getString(R.string.policy_link))
            }
            3 -> {
                fragment.paywallViewModel.restorePurchases()

            }
            else -> {
                // Nothing happens when no product is selected.
                fragment.product?.let {
                    fragment.paywallViewModel.purchase(fragment.requireActivity(),it)
                }
            }
        }
    }
}
