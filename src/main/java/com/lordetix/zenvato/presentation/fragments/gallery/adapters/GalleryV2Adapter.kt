/*
 * Works like the other gallery adapter but for the V2 row layout: it passes no activity or config
 * values, and forwards selectedPosition to every holder on each bind along with the item, flags
 * and callbacks.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lordetix.zenvato.databinding.ItemGalleryV2Binding
import com.lordetix.zenvato.domain.entities.GalleryItem
import app.gallery.GalleryItemDiffCallback as GalleryItemDiffCallBack
import com.lordetix.zenvato.presentation.fragments.gallery.gallery2.GalleryV2ViewHolder

class GalleryV2Adapter(private val isUserSubscribed: Boolean) :
    ListAdapter<GalleryItem, GalleryV2ViewHolder>(GalleryItemDiffCallBack) {

    /**
     * Captured when a row binds, so a new value reaches only rows bound after the change.
     */
    var timePassed = false

    var openFreeImage: ((String, Int) -> Unit)? = null
    var openRewardImage: ((String) -> Unit)? = null
    var goToBillingScreen : (()-> Unit)? = null

    /**
     * Plain field with no notify call, so setting it does not redraw rows by itself, and every
     * holder bound afterwards receives the same value.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: GalleryV2ViewHolder, position: Int) {
        holder.setFields(
            item = getItem(position),
            isUserSubscribed = isUserSubscribed,
            timePassed = timePassed,
            openFreeImage = openFreeImage,
            openRewardImage = openRewardImage,
            goToBillingScreen = goToBillingScreen,
            selectedPosition = selectedPosition
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryV2ViewHolder {
        return GalleryV2ViewHolder(
            ItemGalleryV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
