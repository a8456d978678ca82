/*
 * Logs the sub_gallery_beach analytics event with item set to 1, then opens the gallery_beach
 * paywall, passing whether the view model reports it fully loaded.
 */
package app.gallery

import android.os.Bundle
import analytics.Analytics
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

/** Gallery beach chip: analytics event, then opens the "gallery_beach" paywall. */
class BeachGalleryLogger(
    private val fragment: CharacterGalleryFragment,
) {
    suspend fun execute() {
        Analytics.getInstance().logEvent(Bundle().apply {
            putInt("item", 1)
        }, "sub_gallery_beach")
        val isLoaded = fragment.galleryViewModel().isPaywallFullyLoaded()
        // The callback invokes GalleryDispatchLambda with BEACH_LOAD_ERROR, which shows the
        // failed_to_load toast.
        fragment.navigateToPaywallSimple(
            "gallery_beach",
            isLoaded,
            { GalleryDispatchLambda(fragment, GalleryDispatchLambda.BEACH_LOAD_ERROR)() },
        )
    }
}
