/*
 * Holds seven paywall drawables numbered 1 to 7 and a random starting position in that list.
 */
package app.core

import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.ItemImagePaywall

class PaywallImageList {
    val paywallImages = listOf(
        ItemImagePaywall(R.drawable.paywall_image_1, 1),
        ItemImagePaywall(R.drawable.paywall_image_2, 2),
        ItemImagePaywall(R.drawable.paywall_image_3, 3),
        ItemImagePaywall(R.drawable.paywall_image_4, 4),
        ItemImagePaywall(R.drawable.paywall_image_5, 5),
        ItemImagePaywall(R.drawable.paywall_image_6, 6),
        ItemImagePaywall(R.drawable.paywall_image_7, 7)
    )
    /**
     * Picked once per instance from 0 to 6 inclusive; because it is a var, callers can move it.
     */
    var startIndex = (0 until paywallImages.size).random()

}
