/*
 * Sets the fragment's first paywall image to the drawable RemoteConfigProvider returns for
 * paywall_image_1.
 */
package app.paywall

import resources.RemoteConfigProvider
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment3

private fun loadPaywallImage(fragment: PaywallFragment3) {
    // Throws if the fragment's binding is null, so call only while its view exists.
    fragment.binding!!.imageOne.setImageDrawable(
        RemoteConfigProvider.getDrawable(
            fragment.requireActivity(),
            R.drawable.paywall_image_1,
        )
    )
}
