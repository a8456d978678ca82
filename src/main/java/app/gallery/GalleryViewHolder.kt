/*
 * Wraps a ShopHeaderBinding as a RecyclerView holder whose item view is the binding's card view,
 * under view type 0.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShopHeaderBinding

class GalleryViewHolder(
    val binding: ShopHeaderBinding
) : RecyclerView.ViewHolder(binding.getCardView()) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
