/*
 * Shows the drawable that RemoteConfigProvider loads for paywall_image_1 in the titleText view.
 */
package app.paywall

import androidx.appcompat.widget.AppCompatImageView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment
import util.RemoteConfigProvider

/**
 * Loads paywall image into titleText.
 */
fun PaywallFragment.loadPaywallImage() {
    // Throws when called before the view binding exists.
    val binding = binding!!
    (binding.titleText as AppCompatImageView).setImageDrawable(
        RemoteConfigProvider.loadDrawable(requireActivity(), R.drawable.paywall_image_1)
    )
}
