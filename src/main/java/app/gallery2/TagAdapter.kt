/*
 * Lists gallery categories as tag chips, marking the one at selectedIndex and showing an ad or VIP
 * badge. The badge depends on the category flags, premium, hideAds, and the shop mode and variant
 * read from ChatLimitHelper. setTags replaces the whole list and rebinds everything. Each
 * TagViewHolder keeps the adapter that created it; onBindViewHolder reads the flags from it, and
 * ItemClickListener receives it with the position.
 */
package app.gallery2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ChatLimitHelper
import app.gallery.CategoryListener
import app.ui.chips.ItemClickListener
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.Categories

class TagAdapter(var selectedIndex: Int, val context: Context, var hideAds: Boolean) :
    RecyclerView.Adapter<TagViewHolder>() {

    val tags = ArrayList<Categories>()
    var listener: CategoryListener? = null
    var premium: Boolean = false

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen;
     * notifyDataSetChanged makes every visible chip rebind.
     */
    fun setTags(tags: List<Categories>) {
        this.tags.clear()
        this.tags.addAll(tags)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery_tag, parent, false)
        return TagViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val adapter =
            holder.adapter
        val category =
            tags[position]

        holder.binding.run {
            (fourthView as TextView).text = category.categoryName

            // Both badges are reset first because holders are recycled; the chip at position 0
            // never shows a badge.
            firstView.visibility = android.view.View.GONE
            thirdView.visibility = android.view.View.GONE

            if (position == 0) {
                firstView.visibility = android.view.View.GONE
                thirdView.visibility = android.view.View.GONE
            } else {
                // Example: an ad-unlocked category, not premium, hideAds false, shop mode 2 and
                // variant 0 shows thirdView; variant 1 shows firstView, and any other mode shows
                // neither. With hideAds true this branch is skipped, and the VIP check below still
                // runs.
                if (category.isOpenByAd && !adapter.premium && !adapter.hideAds) {
                    if (ChatLimitHelper.getShopMode() == 2L) {
                        if (ChatLimitHelper.getShopVariant() == 1L) {
                            firstView.visibility = android.view.View.VISIBLE
                            thirdView.visibility = android.view.View.GONE
                        } else {
                            firstView.visibility = android.view.View.GONE
                            thirdView.visibility = android.view.View.VISIBLE
                        }
                    } else {
                        firstView.visibility = android.view.View.GONE
                        thirdView.visibility = android.view.View.GONE
                    }
                } else if (category.isVip && !adapter.premium) {
                    if (ChatLimitHelper.getShopMode() == 2L) {
                        thirdView.visibility = android.view.View.VISIBLE
                        firstView.visibility = android.view.View.GONE
                    } else {
                        firstView.visibility = android.view.View.GONE
                        thirdView.visibility = android.view.View.GONE
                    }
                }
            }
            // Applied last, so hideAds hides firstView whichever branch ran.
            if (adapter.hideAds) {
                firstView.visibility = android.view.View.GONE
            }

            // The position is captured at bind time; the full rebind in setTags keeps it current
            // after the list changes.
            rootLayout.setOnClickListener(ItemClickListener(position, adapter))
            (secondView as ImageView).setImageResource(
                if (selectedIndex == position) {
                    (fourthView as TextView).setTextColor(ContextCompat.getColor(context, R.color.white))
                    // The chip at selectedIndex gets the gradient drawable and every other chip
                    // gets the solid one; the text is white either way. A new selectedIndex shows
                    // only after a rebind.
                    R.drawable.btn_next_gradient
                } else {
                    (fourthView as TextView).setTextColor(ContextCompat.getColor(context, R.color.white))
                    R.drawable.bg_gallery_tag_selected_solid
                }
            )
        }
    }
}
