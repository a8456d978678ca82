/*
 * Shows gallery items in a RecyclerView, diffing submitted lists with the aliased diff callback.
 * Each bind hands the holder the item, the subscription flag, config values, the activity and the
 * three callbacks, so the holder decides what a tap does.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.ItemGalleryBinding
import com.lordetix.zenvato.domain.entities.GalleryItem
import app.gallery.GalleryItemDiffCallback as GalleryItemDiffCallBack
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryViewHolder

/**
 * Both config defaults are read from RemoteConfigHelper once, when the adapter is constructed, so
 * an existing adapter keeps the values it started with.
 */
class GalleryAdapter(
    private val isUserSubscribed: Boolean,
    private val galleryScreen: Long = RemoteConfigHelper.galleryScreen,
    private val enableImageZoom: Long = RemoteConfigHelper.enableImageZoom,
    private val activity: Activity
) : ListAdapter<GalleryItem, GalleryViewHolder>(GalleryItemDiffCallBack) {

    /**
     * Read only at bind time, so changing it affects rows bound afterwards unless the caller
     * rebinds the visible ones.
     */
    var timePassed = false

    var openRewardImage: ((String) -> Unit)? = null
    /**
     * Forwarded to the holder as its openFreeImage parameter.
     */
    var shareClick: ((String, Int) -> Unit)? = null
    var goToBillingScreen : (()-> Unit)? = null

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.setFields(
            item = getItem(position),
            isUserSubscribed = isUserSubscribed,
            timePassed = timePassed,
            openFreeImage = shareClick,
            openRewardImage = openRewardImage,
            goToBillingScreen = goToBillingScreen,
            activity = activity,
            galleryScreen = galleryScreen,
            enableImageZoom = enableImageZoom
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return GalleryViewHolder(
            ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
