/*
 * Two small suspending handlers, each holding the gallery fragment. One asks the gallery view
 * model to refresh its photos. The other logs an analytics event and then opens the "gallery_more"
 * paywall.
 */
package app.gallery

import android.os.Bundle
import analytics.Analytics
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

/** Reloads the gallery's photos, e.g. after a paywall closes (GalleryDispatchLambda.REFRESH_GALLERY). */
class GalleryListRefresher(private val fragment: CharacterGalleryFragment) {
    suspend fun execute() = fragment.galleryViewModel().refresh()
}

/** "More photos": analytics event, then the "gallery_more" paywall (GalleryDispatchLambda.HANDLE_MORE_GALLERY). */
class MoreGalleryHandler(private val fragment: CharacterGalleryFragment) {
    suspend fun execute() {
        // The event name "sub_gallery_more" carries one int extra, "item" = 1.
        Analytics.getInstance().logEvent(Bundle().apply { putInt("item", 1) }, "sub_gallery_more")
        // The paywall-loaded flag is read at the moment of the tap. The trailing lambda builds a
        // GalleryDispatchLambda with SHOW_MORE_ERROR and invokes it whenever
        // navigateToPaywallSimple calls it.
        fragment.navigateToPaywallSimple("gallery_more", fragment.galleryViewModel().isPaywallFullyLoaded()) {
            GalleryDispatchLambda(fragment, GalleryDispatchLambda.SHOW_MORE_ERROR)()
        }
    }
}
