/*
 * Collects the view model's image-unlock flow with a GalleryLoadingDelayer bound to the fragment,
 * and collectLatest cancels the handling of a value as soon as a newer one arrives.
 */
package app.gallery

import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import kotlinx.coroutines.flow.collectLatest

class GalleryStateObserver(
    private val fragment: CharacterGalleryFragment
) {
    suspend fun observe() {
        // Access viewModel
        val viewModel = fragment.viewModel
        viewModel.imageUnlockFlow.collectLatest(GalleryLoadingDelayer(fragment))
    }
}
