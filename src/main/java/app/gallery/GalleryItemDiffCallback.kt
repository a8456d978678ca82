package app.gallery

import com.lordetix.zenvato.domain.entities.GalleryItem
import com.google.android.gms.internal.measurement.j4_2

/**
 * Items are compared as a whole for content, but imageUrl alone serves as identity.
 */
object GalleryItemDiffCallback : j4_2<GalleryItem>() {
    override fun a(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
        // Two items with the same imageUrl count as the same entry.
        return oldItem.imageUrl == newItem.imageUrl
    }
}
