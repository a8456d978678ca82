/*
 * Routes clicks on paywall views to actions on a PaywallFragment3, picking the action by the index
 * given at construction: going back, opening the terms or policy link, restoring purchases, or
 * buying the selected product.
 */
package app.paywall

import android.view.View
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment3
import com.lordetix.zenvato.presentation.fragments.paywalls.other.openLink

internal class PaywallClickListener(
    private val fragment: PaywallFragment3,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        with(fragment) {
            when (index) {
                0 -> {
                    goBack()
                }

                1 -> {
                    requireContext().openLink(getString(R.string.terms_link))
                }

                2 -> {
                    requireContext().openLink(getString(R.string.policy_link))
                }

                3 -> {
                    paywallViewModel.restorePurchases()
                }

                else -> {
                    // Any index other than 0 to 3 starts a purchase, and does nothing while the
                    // fragment has no product selected.
                    product?.let { id ->
                        paywallViewModel.purchase(requireActivity(), id)
                    }
                }
            }
        }
    }
}
