/*
 * Passes every page list emitted by galleryItems to galleryCategoriesLoader, which rebuilds the
 * tabs and the shown page.
 */
package app.gallery

import app.core.FlowCollectors
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

internal suspend fun CharacterGalleryFragment.galleryFlowCollector() =
    FlowCollectors.collectFlow(
        flow = galleryViewModel.galleryItems,
        action = { galleryCategoriesLoader(it) }
    )
