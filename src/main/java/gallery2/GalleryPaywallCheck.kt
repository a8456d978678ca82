/*
 * Opens the simple paywall from the gallery customization fragment under the screen name
 * "gallery_customization", passing the view model's fully-loaded flag and an empty completion
 * callback.
 */
package gallery2

import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment

suspend fun checkGalleryPaywall(galleryFragment: GalleryCustomizationFragment) {
    val viewModel = galleryFragment.viewModel
    val fragmentScreenName = "gallery_customization"
    val isPaywallFullyLoaded = viewModel.isPaywallFullyLoaded()
    galleryFragment.navigateToPaywallSimple(
        fragmentScreenName,
        isPaywallFullyLoaded
    ) {}
}
