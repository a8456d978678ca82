/*
 * Sets imageOne in the fragment's binding to the drawable that RemoteConfigProvider returns for
 * paywall_image_1, so the binding must already exist.
 */
package app.paywall

import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment4

class PaywallImageLoader2(
    private val fragment: PaywallFragment4
) {
    suspend fun load() {
        val binding = fragment.binding!!
        val drawable = RemoteConfigProvider.getDrawable(fragment.requireActivity(), R.drawable.paywall_image_1)
        binding.imageOne.setImageDrawable(drawable)
    }
}
