/*
 * Shows character-creation options as item_relationship rows and sends taps to a listener
 * according to each item's premium and ad flags. setItems swaps in a new list and redraws every
 * row. onBindViewHolder passes the item and its position to the holder's bind, which sets the
 * title, the badges and a click handler. The three constructor flags are fixed for the adapter's
 * life and are read on every bind and every tap. A tap reaches the listener only if one was
 * registered through setOnItemClickListener.
 */
package com.lordetix.zenvato.presentation.fragments.gallerycustomization

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.ItemRelationshipBinding
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity

/**
 * When roleplayStrategy is 5, non-premium users see a gift icon on premium items instead of the
 * premium label.
 */
class GalleryCustomizationAdapter(
    private val isUserHasPremium: Boolean,
    private var isBeachGalleryOpen: Boolean = false,
    private val roleplayStrategy: Long
) :
    RecyclerView.Adapter<GalleryCustomizationAdapter.GalleryCustomizationViewHolder>() {
    private var listener: OnItemClickListener? = null
    private var optionsList = mutableListOf<CharacterCreationOptionsEntity>()
    private var selectedItemPosition: Int? = null

    fun getItem(position: Int) = optionsList[position]
    override fun getItemCount() = optionsList.size
    override fun onBindViewHolder(holder: GalleryCustomizationViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GalleryCustomizationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_relationship, parent, false)
        return GalleryCustomizationViewHolder(view)
    }

    fun setItems(optionsList: List<CharacterCreationOptionsEntity>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setItems is called again.
        this.optionsList = optionsList.toMutableList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class GalleryCustomizationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding = ItemRelationshipBinding.bind(itemView)

        fun bind(item: CharacterCreationOptionsEntity, position: Int) {
            binding.tvRelationship.text = item.title
            // While the beach gallery is open, row 0 is drawn as selected. Otherwise, for a
            // non-premium user, row 1 gets its premium label from the item.
            if (position == 0 && isBeachGalleryOpen) {
                binding.ivBg.setImageResource(R.drawable.bg_rounded_stroke_solid)
                binding.imgSelected.visibility = View.VISIBLE
            } else if (isUserHasPremium.not() && position == 1) binding.tvPremium.visibility =
                if (item.premium) View.VISIBLE else View.INVISIBLE

            // For non-premium users this block sets the badges again for every row, so it
            // overrides the row-1 label set just above; with strategy 5, for example, that label
            // becomes invisible.
            if (isUserHasPremium.not()) {
                binding.tvAd.visibility = if (item.ad) View.VISIBLE else View.INVISIBLE
                if (roleplayStrategy == 5L) {
                    binding.tvPremium.visibility = View.INVISIBLE
                    binding.imgPremiumGift.visibility =  if (item.premium) View.VISIBLE else View.INVISIBLE
                } else {
                    binding.tvPremium.visibility =
                        if (item.premium) View.VISIBLE else View.INVISIBLE
                }
            }

            // The checks run in order: a locked premium item first, then an ad item (only while
            // the beach gallery is closed), then a plain selection. So an item that is both
            // premium and ad calls onPremiumClick for a non-premium user. The selected look is
            // applied even when no listener is set.
            binding.root.setOnClickListener {
                if (item.premium && isUserHasPremium.not()) {
                    listener?.onPremiumClick(position)
                } else if (!isBeachGalleryOpen && item.ad && !isUserHasPremium) {
                    listener?.onAdClick(position)
                } else {
                    listener?.onItemClick(position)
                    binding.ivBg.setImageResource(R.drawable.bg_rounded_stroke_solid)
                    binding.imgSelected.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each callback gets the position that was captured when the row was last bound.
     */
    interface OnItemClickListener {
        fun onAdClick(position: Int)
        fun onItemClick(position: Int)
        fun onPremiumClick(position: Int)
    }
}
