/*
 * Sets the fragment's avatar image to the fixed paywall_image_1 drawable. The call throws if
 * binding is null or if avatarImage is not an AppCompatImageView.
 */
package app.paywall

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5

class SetPaywallImage(private val fragment: PaywallFragment5) {
    
    suspend operator fun invoke() {
        (fragment.binding!!.avatarImage as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.paywall_image_1))
    }
}
