/*
 * Opens the simple paywall from the gallery gift entry with source tag "gift_in_gallery" and owner
 * GALLERY_GIFT, passing along whether the view model reports the paywall as fully loaded.
 */
package gallery

import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal suspend fun giftPaywallCoroutine(fragment: GalleryImageFragment) {
    navigateToPaywallSimple(
        fragment,
        "gift_in_gallery",
        fragment.viewModel.isPaywallFullyLoaded(),
        DialogOwner.GALLERY_GIFT,
    )
}
