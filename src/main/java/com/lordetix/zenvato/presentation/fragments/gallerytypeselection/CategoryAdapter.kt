/*
 * setItems and onBindViewHolder drive the rendering. setItems replaces the whole list and redraws
 * every tile. Each bind picks an unlock label from the adapter's two flags and the category's own
 * isVip and openByAd.
 */
package com.lordetix.zenvato.presentation.fragments.gallerytypeselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.ItemGalleryTypeBinding
import com.lordetix.zenvato.domain.entities.Categories

/**
 * A character's gallery categories as tiles: the category's name and first image, with an unlock
 * label while a non-subscriber cannot open it (the hot category needs the subscription, the beach
 * category a reward ad until the character's beach gallery is open). A tap hands the tile's
 * position to the listener. The profile and congratulation screens pass isCompleted = true.
 */
class CategoryAdapter(
    private val isUserHaveSubscription: Boolean,
    private val beachGallery: Boolean,
    private val isCompleted: Boolean = false
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * The adapter fills its own list by copying, so later changes to the caller's list show only
     * after another setItems.
     */
    private val items = mutableListOf<Categories>()
    private var listener: OnItemClickListener? = null

    fun setItems(categories: List<Categories>) {
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        ItemGalleryTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = items[position]
        val binding = holder.binding
        binding.titleGalleryType.text = category.categoryName
        // The first true branch wins: a subscriber never sees a label, and a non-subscriber sees
        // the hot label on any VIP category. For example, with no subscription, the beach category
        // (openByAd) shows the beach label while beachGallery is false and no label once it is
        // true.
        val lockLabel = when {
            isUserHaveSubscription -> null
            category.isVip -> R.string.unlock_hot_gallery
            category.openByAd && !beachGallery -> R.string.unlock_beach_gallery
            else -> null
        }
        // Visibility is set on every bind, since a recycled holder may still show the previous
        // tile's label.
        binding.itemGalleryTypeBtn.visibility = if (lockLabel == null) View.GONE else View.VISIBLE
        if (lockLabel != null) binding.itemGalleryTypeBtn.setText(lockLabel)
        Glide.with(binding.root).load(category.imgSrc).into(binding.itemGalleryTypeImage)
        // The position is read at tap time, so it follows moves; after removal it is
        // RecyclerView.NO_POSITION, which is -1.
        binding.root.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
    }

    class CategoryViewHolder(val binding: ItemGalleryTypeBinding) : RecyclerView.ViewHolder(binding.root)
}
