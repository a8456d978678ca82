/*
 * Logs sub_gallery_more with item set to 1, then opens the paywall as gallery_more with its loaded
 * state and onGalleryPaywallClosed as the callback.
 */
package app.gallery

import android.os.Bundle
import analytics.Analytics
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

private suspend fun CharacterGalleryFragment.galleryMoreAnalyticsSender() {
    Analytics.getInstance().logEvent(Bundle().apply { putInt("item", 1) }, "sub_gallery_more")
    navigateToPaywallSimple(
        "gallery_more", galleryViewModel.isPaywallFullyLoaded()
    ) { onGalleryPaywallClosed() }
}
