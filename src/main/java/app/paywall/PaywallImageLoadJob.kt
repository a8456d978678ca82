/*
 * Sets the paywall's avatar image to the drawable that RemoteConfigProvider loads for
 * paywall_image_1 with the fragment's activity.
 */
package app.paywall

import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment2
import provider.RemoteConfigProvider

suspend fun loadPaywallImage(fragment: PaywallFragment2) {
    val binding = fragment.binding
    binding.avatarImage.setImageDrawable(RemoteConfigProvider.loadDrawable(fragment.requireActivity(), R.drawable.paywall_image_1))
}
