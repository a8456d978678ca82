/*
 * Holds one gallery cell's binding, created once, and the owning adapter, whose flags click
 * handling reads.
 */
package gallery2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.databinding.ItemGalleryCustomizationBinding

class GalleryItemViewHolder(
    val adapter: GalleryAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val itemBinding: ItemGalleryCustomizationBinding = ItemGalleryCustomizationBinding.bind(view)
}
