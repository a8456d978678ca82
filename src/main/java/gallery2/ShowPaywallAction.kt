/*
 * Opens the simple paywall for one gallery item with the item id added to the screen name; for
 * example, item 42 gives "gallery_customization_42".
 */
package gallery2

import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment

suspend fun showPaywallAction(galleryFragment: GalleryCustomizationFragment, itemId: Long) {
    galleryFragment.navigateToPaywallSimple(
        "gallery_customization_$itemId",
        galleryFragment.viewModel.isPaywallFullyLoaded()
    ) {}
}
