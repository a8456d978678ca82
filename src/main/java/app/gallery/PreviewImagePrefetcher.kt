package app.gallery

import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

/** Gallery: passes the preview image URL of the selected tab to the view model when the user has no subscription. */
class PreviewImagePrefetcher(
    private val fragment: CharacterGalleryFragment,
) {
    /**
     * An empty tab sends nothing, and subscribers skip the check entirely.
     */
    suspend fun execute() {
        val items: List<GalleryItem> = fragment.galleryItemsByTab[fragment.selectedIndex]
        if (items.isNotEmpty() && !fragment.galleryViewModel().isUserHaveSubscription()) {
            // Uses the last item only when the tab has more than four items; for example, 6 items
            // gives index 5, while 4 items gives index 0.
            val index = if (items.size > 4) items.size - 1 else 0
            val imageUrl = items[index].imageUrl
            fragment.galleryViewModel().checkImageUnlocked(imageUrl)
        }
    }
}
