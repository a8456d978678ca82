/*
 * Opens the simple paywall from the gallery image screen with source tag "gallery_image_fragment"
 * and owner GALLERY_IMAGE, passing along whether the view model reports the paywall as fully
 * loaded.
 */
package gallery

import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal suspend fun galleryPaywallCoroutine(fragment: GalleryImageFragment) {
    navigateToPaywallSimple(
        fragment,
        "gallery_image_fragment",
        fragment.viewModel.isPaywallFullyLoaded(),
        DialogOwner.GALLERY_IMAGE,
    )
}
