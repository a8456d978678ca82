/*
 * Refreshes the unlocked marks on the view model's pages, then, if any pages exist, stores them
 * and redraws the page at selectedIndex.
 */
package app.gallery

import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

private suspend fun CharacterGalleryFragment.galleryDataLoader() {
    galleryViewModel.loadGalleryItems()
    if (!galleryViewModel.galleryItems.value.isNullOrEmpty()) {
        pages = galleryViewModel.galleryItems.value
        showGalleryItems(galleryViewModel.galleryItems.value[selectedIndex])
        imageAdapter.notifyDataSetChanged()
    }
}
