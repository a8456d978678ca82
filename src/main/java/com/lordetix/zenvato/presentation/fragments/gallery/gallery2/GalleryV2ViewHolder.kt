/*
 * Binds one gallery thumbnail cell. For each item it chooses between the loaded image, a blurred
 * image, a placeholder with an "open tomorrow" or "open soon" label, or hiding the cell. setFields
 * first resets the placeholder and cancels any earlier Glide request on the reused image view. It
 * then walks an if/else chain keyed on a remote-config flag, the item's
 * lastItem/preLastItem/openSoon flags, timePassed, subscription and image type. A following when
 * on the type overrides visibility for PAID and FREE_AFTER_REWARD items and sets or clears the
 * click listener, and the selected position is scaled up last.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.ItemGalleryV2Binding
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation

class GalleryV2ViewHolder(private val binding: ItemGalleryV2Binding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Loads the unblurred image at 512 px with a 3.5 s timeout. Only the root is made visible up
     * front; the placeholder and labels keep whatever visibility the previous bind left until
     * onResourceReady hides them and shows ivCharGalleryItem.
     */
    private fun loadImage(item: GalleryItem) {
        binding.root.visible()
        Glide.with(binding.root.context)
            .load(item.imageUrl)
            .override(512)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide run its normal failure handling on the target; no
                // visibility changes here, so a placeholder that was showing stays visible.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    return false
                }

                // Returning false lets Glide still put the drawable into ivCharGalleryItem; this
                // callback only swaps visibility so the image replaces the placeholder and labels.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.galleryImgDefault.gone()
                    binding.galleryView.gone()
                    binding.openSoonTv.gone()
                    binding.openTomorrowTv.gone()
                    binding.ivCharGalleryItem.visible()
                    return false
                }

            })
            .timeout(3500)
            .into(binding.ivCharGalleryItem)
    }
    /**
     * Order matters: the visibility set by the if/else chain is partly overwritten by the when
     * block further down. For example, a PAID item can start an image load in the chain and still
     * end hidden. Inside the click listeners, position is read from the holder at click time, not
     * at bind time.
     */
    fun setFields(
        item: GalleryItem,
        isUserSubscribed: Boolean,
        timePassed: Boolean,
        openFreeImage: ((String, Int) -> Unit)?,
        openRewardImage: ((String) -> Unit)?,
        goToBillingScreen: (() -> Unit)?,
        selectedPosition: Int
    ) {
        try {
            // A missing drawable resource is swallowed, so the bind carries on and
            // galleryImgDefault keeps its previous image.
            binding.galleryImgDefault.setImageResource(R.drawable.def_pre_loaded_girl)
        } catch (e: Resources.NotFoundException)  {}
        // Cancels the request left from a previous item, so its late result cannot land in this
        // recycled holder and show the wrong picture.
        Glide.with(binding.root.context).clear(binding.ivCharGalleryItem)

        // Unless the flag equals 2, every item not marked openSoon is loaded unblurred, whatever
        // its type or subscription. So the lastItem and preLastItem branches below are reached
        // only when the flag is 2.
        if (RemoteConfigHelper.showOpenTomorrow() != 2L && !item.openSoon) {
            loadImage(item = item)

        }
        else if (item.lastItem && !timePassed && !item.openSoon) {
            binding.root.visible()
            binding.galleryImgDefault.visible()
            binding.galleryView.gone()
            binding.ivCharGalleryItem.gone()
            binding.openSoonTv.gone()
            binding.openTomorrowTv.visible()
        }
        else if (item.preLastItem && !timePassed && !item.openSoon) {
            binding.root.visible()
            binding.galleryImgDefault.visible()
            binding.galleryView.gone()
            binding.ivCharGalleryItem.gone()
            binding.openSoonTv.gone()
            binding.openTomorrowTv.visible()
        }
        else if (item.openSoon) {
            binding.root.visible()
            binding.galleryImgDefault.visible()
            binding.galleryView.gone()
            binding.ivCharGalleryItem.gone()
            binding.openSoonTv.visible()
            binding.openTomorrowTv.gone()
        }
        else if (isUserSubscribed && item.type == GalleryItem.ImageType.OPEN_SOON) {
            binding.root.visible()

            Glide.with(binding.root.context)
                .load(item.imageUrl)
                .override(512)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.galleryImgDefault.gone()
                        binding.galleryView.gone()
                        binding.openSoonTv.gone()
                        binding.openTomorrowTv.gone()
                        binding.ivCharGalleryItem.visible()
                        return false
                    }

                })
                .apply(RequestOptions.bitmapTransform(BlurTransformation(60, 5)))
                .timeout(3500)
                .into(binding.ivCharGalleryItem)
        }
        else if (isUserSubscribed || item.type == GalleryItem.ImageType.FREE) {
            loadImage(item = item)

        } else {
            // Only non-subscribers with a non-FREE item get here. OPEN_SOON gets the sampling-5
            // blur, FREE_AFTER_REWARD is hidden, and any other type, such as PAID, is blurred with
            // sampling 1, i.e. at full resolution.
            if (!isUserSubscribed && item.type != GalleryItem.ImageType.FREE) {
                if (item.type == GalleryItem.ImageType.OPEN_SOON) {
                    binding.root.visible()

                    Glide.with(binding.root.context)
                        .load(item.imageUrl)
                        .override(512)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            // Like the other listeners, this one hides the overlays and shows
                            // the image view.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                binding.galleryImgDefault.gone()
                                binding.galleryView.gone()
                                binding.openSoonTv.gone()
                                binding.openTomorrowTv.gone()
                                binding.ivCharGalleryItem.visible()
                                return false
                            }

                        })
                        .timeout(3500)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(60, 5)))
                        .into(binding.ivCharGalleryItem)
                }
                else if (!isUserSubscribed && item.type == GalleryItem.ImageType.FREE_AFTER_REWARD) {
                    binding.root.gone()
                }
                else {
                    binding.root.visible()

                    Glide.with(binding.root.context)
                        .load(item.imageUrl)
                        .override(512)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                binding.galleryImgDefault.gone()
                                binding.galleryView.gone()
                                binding.openSoonTv.gone()
                                binding.openTomorrowTv.gone()
                                binding.ivCharGalleryItem.visible()
                                return false
                            }

                        })
                        .timeout(3500)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(60, 1)))
                        .into(binding.ivCharGalleryItem)
                }
            }
        }


        // This block runs after the chain and wins over it. PAID cells always end hidden, and
        // FREE_AFTER_REWARD visibility depends only on subscription.
        when (item.type) {
            GalleryItem.ImageType.PAID -> {
                binding.root.gone()
            }

            GalleryItem.ImageType.FREE -> {
                // Only FREE and FREE_AFTER_REWARD get a click listener here; other types have
                // any listener from a recycled holder removed.
                binding.root.setOnClickListener {
                    Log.d("tag_time_passed", "setFields FREE: ${(item.lastItem && !timePassed || item.preLastItem && !timePassed)}")
                    // With flag 2, a last or pre-last item before timePassed shows a toast instead
                    // of opening, and an openSoon item shows the coming-soon toast. Since && binds
                    // tighter than ||, either lastItem or preLastItem qualifies. Any other flag
                    // value opens the image directly, matching the unblurred load in the first
                    // branch.
                    if (RemoteConfigHelper.showOpenTomorrow() == 2L) {
                        if (item.lastItem && !timePassed || item.preLastItem && !timePassed) {
                            showToast(binding.root.context, binding.root.context.getString(R.string.open_tomorrow_toast))
                        }
                        else if (item.openSoon) showToast(binding.root.context, binding.root.context.getString(R.string.coming_soon_toast))
                        else openFreeImage?.invoke(item.imageUrl, position)
                    }
                    else {
                        openFreeImage?.invoke(item.imageUrl, position)
                    }
                }
            }

            GalleryItem.ImageType.FREE_AFTER_REWARD -> {
                // This overrides whatever the chain set, so non-subscribers never see this cell
                // even though a listener is attached.
                if (isUserSubscribed) binding.root.visible() else binding.root.gone()
                binding.root.setOnClickListener {
                    Log.d("tag_time_passed", "setFields FREE_AFTER_REWARD: ${(item.lastItem && !timePassed || item.preLastItem && !timePassed)}")
                    if (RemoteConfigHelper.showOpenTomorrow() == 2L) {
                        if (item.lastItem && !timePassed || item.preLastItem && !timePassed) {
                            showToast(binding.root.context, binding.root.context.getString(R.string.open_tomorrow_toast))
                        }
                        else if (item.openSoon) showToast(binding.root.context, binding.root.context.getString(R.string.coming_soon_toast))
                        else openFreeImage?.invoke(item.imageUrl, position)
                    }
                    else {
                        openFreeImage?.invoke(item.imageUrl, position)
                    }
                }
            }

            else -> {
                binding.root.setOnClickListener(null)
            }
        }
        // The selected cell is drawn at 130%. The else resets the scale because a recycled holder
        // keeps the scale of its previous item.
        if (position == selectedPosition) {
            binding.root.scaleX = 1.3f
            binding.root.scaleY = 1.3f
        }
        else {
            binding.root.scaleX = 1.0f
            binding.root.scaleY = 1.0f
        }
    }
}

/**
 * gone uses View.GONE, so hidden views also free their layout space rather than just becoming
 * invisible.
 */
private fun View.visible() {
    visibility = View.VISIBLE
}

private fun View.gone() {
    visibility = View.GONE
}
