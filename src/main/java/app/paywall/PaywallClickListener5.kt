/*
 * Tap handler for PaywallFragment2 whose action code, fixed at construction, picks the behaviour,
 * so one class can be attached to several buttons with different codes.
 */
package app.paywall

import android.view.View
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment2
import com.lordetix.zenvato.presentation.fragments.paywalls.other.openLink

// action: 0 back, 1 terms, 2 policy, 3 restore, else purchase the selected product
class PaywallClickListener5(private val fragment: PaywallFragment2, private val action: Int) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // In the purchase branch, a tap while selectedProduct is null does nothing, so tapping
        // before a product is chosen is ignored.
        when (action) {
            0 -> fragment.goBack()
            // Links are read from string resources at click time; requireContext throws if the
            // fragment is detached.
            1 -> fragment.requireContext().openLink(fragment.getString(R.string.terms_link))
            2 -> fragment.requireContext().openLink(fragment.getString(R.string.policy_link))
            3 -> fragment.viewModel.restorePurchases()
            else -> fragment.selectedProduct?.let { fragment.viewModel.purchase(fragment.requireActivity(), it) }
        }
    }
}
