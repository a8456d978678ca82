/*
 * Shows character creation options as gallery cells, styling the selected first cell and, for
 * non-premium users, the ad and premium badges. Each bound cell gets a kind 0 ItemClickListener
 * carrying the item, this adapter, the position and the holder, so click handling reads
 * isPremiumUser, isAdRemoved and listener back from this adapter.
 */
package gallery2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity

class GalleryAdapter(
    val isPremiumUser: Boolean,
    val isAdRemoved: Boolean
) : RecyclerView.Adapter<GalleryItemViewHolder>() {
    /**
     * When this is null, clicks on premium or ad items do nothing.
     */
    var listener: GalleryItemListener? = null
    /**
     * Assigning a new list does not notify the view, so callers follow it with
     * notifyDataSetChanged.
     */
    var items: MutableList<CharacterCreationOptionsEntity> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
        return GalleryItemViewHolder(
            this,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery_customization, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: GalleryItemViewHolder,
        position: Int
    ) {
        val item = items[position]
        with(holder.itemBinding) {
            tvTitle.text = item.title

            if (position == 0 && item.selected) {
                flBorders.setImageResource(R.drawable.bg_rounded_stroke_solid)
                ivSelected.visibility = View.VISIBLE
            } else if (!holder.adapter.isPremiumUser && position == 1) {
                ivLock.visibility = if (item.premium) View.VISIBLE else View.INVISIBLE
            }

            // For non-premium users each badge follows the item's flags. For example, ad=true and
            // premium=false shows adLabel and ivAdd and hides ivLock and proLabel. Premium users
            // keep the layout defaults.
            if (!holder.adapter.isPremiumUser) {
                adLabel.visibility = if (item.ad) View.VISIBLE else View.INVISIBLE
                ivAdd.visibility = if (item.ad) View.VISIBLE else View.INVISIBLE
                ivLock.visibility = if (item.premium) View.VISIBLE else View.INVISIBLE
                proLabel.visibility = if (item.premium) View.VISIBLE else View.INVISIBLE
            }

            root.setOnClickListener(
                ItemClickListener(
                    item = item,
                    owner = holder.adapter,
                    position = position,
                    holder = holder,
                    kind = 0
                )
            )
        }
    }
}
