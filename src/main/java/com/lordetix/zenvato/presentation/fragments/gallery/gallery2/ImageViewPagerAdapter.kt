/*
 * Supplies the pages of an image pager. Each page loads one gallery item's image with a cross-fade
 * and a 3.5 s timeout, and sends that image's URL to onShareClick when its share button is tapped.
 * Pinch zoom is attached only when the zoom flag captured at construction equals 2.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.Zoomy
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.ImageGalleryV2ItemBinding
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageViewPagerAdapter(
    private val imageUrlList: List<GalleryItem>, private val onShareClick: (String) -> Unit,
    private val enableImageZoom: Long = RemoteConfigHelper.enableImageZoom,
    private val activity: Activity
) : RecyclerView.Adapter<ImageViewPagerAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(val binding: ImageGalleryV2ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(imageUrl: String) {
            // The listener is replaced on every bind, so a recycled page shares its current URL
            // rather than an old one.
            binding.galleryShareV2.setOnClickListener { onShareClick(imageUrl) }
            Glide.with(binding.root.context)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .timeout(3500)
                .into(binding.galleryMainImageV2)

            // Each bind with the flag at 2 registers zoom again on the same image view.
            if (enableImageZoom == 2L) {
                val builder = Zoomy.Builder(activity)
                    .target(binding.galleryMainImageV2)
                    .enableImmersiveMode(false)
                    .animateZooming(true)

                builder.register()
            }
        }

    }
    override fun getItemCount() = imageUrlList.size

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        holder.setData(imageUrlList[position].imageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val binding = ImageGalleryV2ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewPagerViewHolder(binding)
    }


}
