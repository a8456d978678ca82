package app.gallery

import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

/** Gallery gift item: opens the "gift_in_gallery" paywall, with a toast callback if it fails to load. */
class GiftPaywallCheck(
    private val fragment: CharacterGalleryFragment,
) {
    /**
     * Reads the paywall load state before navigating; the error kind given as callback shows the
     * failure toast.
     */
    suspend fun execute() {
        val isLoaded = fragment.galleryViewModel().isPaywallFullyLoaded()
        fragment.navigateToPaywallSimple(
            "gift_in_gallery",
            isLoaded,
            { GalleryDispatchLambda(fragment, GalleryDispatchLambda.GIFT_LOAD_ERROR)() },
        )
    }
}
