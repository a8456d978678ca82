/*
 * Logs a more-gallery analytics event, then opens the paywall with the gallery label
 * gallery_beach, the view model's paywall-loaded state and a dispatch callback bound to the
 * fragment.
 */
package app.gallery

import android.os.Bundle
import analytics.Analytics
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

class MoreGalleryClickHandler(
    private val fragment: CharacterGalleryFragment
) {
    suspend fun handle() {
        Analytics.getInstance().logEvent(Bundle().apply { putInt("item", 1) }, "sub_gallery_more")
        val viewModel = fragment.viewModel
        fragment.navigateToPaywallSimple(
            gallery = "gallery_beach",
            isPaywallFullyLoaded = viewModel.isPaywallFullyLoaded(),
            dispatch = GalleryDispatchLambda(fragment, 15)
        )
    }
}
