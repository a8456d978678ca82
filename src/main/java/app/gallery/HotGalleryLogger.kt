/*
 * Logs the sub_gallery_hot event with item set to 1, then opens the gallery_hot paywall, passing
 * whether the view model reports it fully loaded.
 */
package app.gallery

import android.os.Bundle
import analytics.Analytics
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

/** Gallery hot chip: analytics event, then opens the "gallery_hot" paywall. */
class HotGalleryLogger(
    private val fragment: CharacterGalleryFragment,
) {
    suspend fun execute() {
        Analytics.getInstance().logEvent(
            Bundle().apply {
                putInt("item", 1)
            },
            "sub_gallery_hot"
        )
        val isLoaded = fragment.galleryViewModel().isPaywallFullyLoaded()
        // The callback invokes GalleryDispatchLambda with HOT_LOAD_ERROR, which shows the
        // failed_to_load toast.
        fragment.navigateToPaywallSimple(
            "gallery_hot",
            isLoaded,
            { GalleryDispatchLambda(fragment, GalleryDispatchLambda.HOT_LOAD_ERROR)() },
        )
    }
}
