/*
 * DiffUtil treats two gallery items as the same entry when their image URLs match, and as
 * unchanged only when the whole items are equal.
 */
package app.gallery

import com.lordetix.zenvato.domain.entities.GalleryItem
import androidx.recyclerview.widget.DiffUtil

object GalleryItemDiffCallback : DiffUtil.ItemCallback<GalleryItem>() {
    override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
        return oldItem.imageUrl == newItem.imageUrl
    }
}
