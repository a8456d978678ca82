/*
 * Like galleryDataLoader, marks unlocked photos, stores the pages and redraws the selected page,
 * then scrolls the image list back to its first position.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

private suspend fun CharacterGalleryFragment.galleryScrollLoader() {
    galleryViewModel.loadGalleryItems()
    if (!galleryViewModel.galleryItems.value.isNullOrEmpty()) {
        pages = galleryViewModel.galleryItems.value
        showGalleryItems(galleryViewModel.galleryItems.value[selectedIndex])
        imageAdapter.notifyDataSetChanged()
        (binding!!.imagesRecyclerView as RecyclerView).scrollToPosition(0)
    }
}
