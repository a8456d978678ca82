/*
 * Handles a paywall click according to the integer action fixed at construction: 0 navigates back,
 * 1 and 2 open the terms and policy links read from string resources, 3 restores purchases, and
 * any other value starts a purchase of the fragment's selected product.
 */
package app.paywall

import android.view.View
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.other.openLink

class PaywallClickListener3(
    private val fragment: PaywallFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.goBack()
            1 -> {
                val terms = fragment.getString(R.string.terms_link)
                fragment.requireContext().openLink(terms)
            }
            2 -> {
                val policy = fragment.getString(R.string.policy_link)
                fragment.requireContext().openLink(policy)
            }
            3 -> fragment.viewModel.restorePurchases()
            else -> {
                val product = fragment.selectedProduct
                // With no selected product, the click does nothing.
                if (product != null) {
                    fragment.viewModel.purchase(fragment.requireActivity(), product)
                }
            }
        }
    }
}
