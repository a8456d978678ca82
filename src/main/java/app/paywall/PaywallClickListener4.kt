/*
 * Maps a fixed integer code to what a paywall click does. Code 0 goes back, 1 and 2 open the terms
 * and policy links, 3 restores purchases, and any other code buys the fragment's current product.
 */
package app.paywall

import android.view.View
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5
import com.lordetix.zenvato.presentation.fragments.paywalls.other.openLink
import android.content.Context

private fun openLink(context: Context, link: String) = context.openLink(link)

/**
 * Handles back, legal links, restore purchases and purchase clicks.
 */
class PaywallClickListener4(
    private val fragment: PaywallFragment5,
    private val buttonAction: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The code is fixed at construction, so each listener serves one button kind. When the
        // fragment's product is null, a purchase click does nothing.
        when (buttonAction) {
            0 -> fragment.goBack()
            1 -> openLink(fragment.requireContext(), fragment.getString(R.string.terms_link))
            2 -> openLink(fragment.requireContext(), fragment.getString(R.string.policy_link))
            3 -> fragment.paywallViewModel.restorePurchases()
            else -> fragment.product?.let { fragment.paywallViewModel.purchase(fragment.requireActivity(), it) }
        }
    }
}
