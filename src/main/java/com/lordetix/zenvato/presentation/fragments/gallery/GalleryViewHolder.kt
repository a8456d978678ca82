/*
 * Binds one gallery entry to its row views, picking a plain image, a blurred image, an "open
 * tomorrow" or "coming soon" placeholder, or a hidden row from the item's flags, the subscription
 * status, timePassed and remote config values. setFields is the entry point. It first picks the
 * visual state through an ordered if/else chain that may call loadImage, then wires the share
 * click for the item's type, then calls showLikeButtons, and last may register zoom. Every Glide
 * listener returns false, so Glide still puts the drawable into ivCharGalleryItem and the listener
 * only switches visibility. Because rows are recycled, any view a branch leaves unset keeps the
 * state the previous binding gave it.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.Zoomy
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.ItemGalleryBinding
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation

class GalleryViewHolder(private val binding: ItemGalleryBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows the row and loads the image unblurred. override(512) sizes the decode to 512 by 512
     * rather than the view size. Only a successful load swaps the placeholder views for
     * ivCharGalleryItem.
     */
    private fun loadImage(item: GalleryItem) {
        binding.root.visibility = View.VISIBLE
        Glide.with(binding.root.context).load(item.imageUrl).override(512)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure nothing is toggled, so the default placeholder stays visible, and
                    // returning false leaves failure handling to Glide.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable?>,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    binding.galleryImgDefault.visibility = View.GONE
                    binding.galleryView.visibility = View.GONE
                    binding.openSoonTv.visibility = View.GONE
                    binding.openTomorrowTv.visibility = View.GONE
                    binding.ivCharGalleryItem.visibility = View.VISIBLE
                    // Returning false means Glide still sets the drawable on ivCharGalleryItem
                    // after these visibility changes.
                    return false
                }
            }).into(binding.ivCharGalleryItem)
    }

    /**
     * Shows the like button only when the remote flag allows it. Liked state is stored per image
     * URL, so two items with the same URL share one like.
     */
    private fun showLikeButtons(item: GalleryItem) {
        if (!RemoteConfigHelper.likesEnabled()) {
            binding.btnLike?.visibility = View.GONE
            return
        }

        binding.btnLike?.visibility = View.VISIBLE

        // An image that is already liked shows the filled heart and is disabled, so each URL can
        // be liked only once.
        if (SharedPreferences.isImageLiked(item.imageUrl)) {
            binding.btnLike?.setImageResource(R.drawable.ic_heart)
            binding.btnLike?.isEnabled = false
        } else {
            binding.btnLike?.setImageResource(R.drawable.ic_heart_unfilled)
            binding.btnLike?.isEnabled = true
        }

        // The listener is set again on every bind, so the click always records the item bound now,
        // not one from an earlier use of this holder.
        binding.btnLike?.setOnClickListener {
            SharedPreferences.setImageLiked(item.imageUrl)
            binding.btnLike.setImageResource(R.drawable.ic_heart)
            binding.btnLike.isEnabled = false

            binding.lottieLiked?.visibility = View.VISIBLE
            binding.lottieLiked?.playAnimation()
        }
    }

    /**
     * Called on each bind. The order of steps matters, because the when block below can override
     * the row visibility set by the image chain.
     */
    @SuppressLint("CheckResult")
    fun setFields(
        item: GalleryItem,
        isUserSubscribed: Boolean,
        timePassed: Boolean,
        openFreeImage: ((url: String, position: Int) -> Unit)?,
        openRewardImage: ((url: String) -> Unit)?,
        goToBillingScreen: (() -> Unit)?,
        activity: Activity,
        galleryScreen: Long,
        enableImageZoom: Long
    ) {

        // If the placeholder resource is missing, the exception is swallowed and binding goes on
        // with whatever drawable the view already has.
        try {
            binding.galleryImgDefault.setImageResource(R.drawable.def_pre_loaded_girl)
        } catch (e: Resources.NotFoundException) {
        }

        // The first matching branch wins. Unless the remote value is 2 or the item is openSoon,
        // the image loads unblurred whatever its type or the subscription status. For example,
        // with a value of 1 a non-openSoon PAID item reaches loadImage here and is then hidden by
        // the when block.
        if (RemoteConfigHelper.showOpenTomorrow() != 2L && !item.openSoon) {
            loadImage(item)
        } else if (item.lastItem && !timePassed && !item.openSoon) {
            // The last item shows the placeholder with the "open tomorrow" label until timePassed
            // becomes true.
            binding.root.visibility = View.VISIBLE
            binding.galleryImgDefault.visibility = View.VISIBLE
            binding.galleryView.visibility = View.GONE
            binding.ivCharGalleryItem.visibility = View.GONE
            binding.openSoonTv.visibility = View.GONE
            binding.openTomorrowTv.visibility = View.VISIBLE
            binding.galleryShare.visibility = View.GONE
        } else if (item.preLastItem && !timePassed && !item.openSoon) {
            // The second-to-last item gets the same "open tomorrow" placeholder layout as the last
            // one.
            binding.root.visibility = View.VISIBLE
            binding.galleryImgDefault.visibility = View.VISIBLE
            binding.galleryView.visibility = View.GONE
            binding.ivCharGalleryItem.visibility = View.GONE
            binding.openSoonTv.visibility = View.GONE
            binding.openTomorrowTv.visibility = View.VISIBLE
            binding.galleryShare.visibility = View.GONE
        } else if (item.openSoon) {
            // Every openSoon item ends up here, because each earlier branch requires
            // !item.openSoon.
            binding.root.visibility = View.VISIBLE
            binding.galleryImgDefault.visibility = View.VISIBLE
            binding.galleryView.visibility = View.GONE
            binding.ivCharGalleryItem.visibility = View.GONE
            binding.openSoonTv.visibility = View.VISIBLE
            binding.openTomorrowTv.visibility = View.GONE
            binding.galleryShare.visibility = View.GONE
        } else if (isUserSubscribed && item.type == GalleryItem.ImageType.OPEN_SOON) {
            // Subscribers see OPEN_SOON items blurred with radius 60 and sampling 5, where the
            // image is scaled down by 5 before blurring.
            binding.root.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(item.imageUrl)
                .override(512)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.galleryImgDefault.visibility = View.GONE
                        binding.galleryView.visibility = View.GONE
                        binding.openSoonTv.visibility = View.GONE
                        binding.openTomorrowTv.visibility = View.GONE
                        binding.ivCharGalleryItem.visibility = View.VISIBLE
                        return false
                    }
                })
                .apply(RequestOptions.bitmapTransform(BlurTransformation(60, 5)))
                .into(binding.ivCharGalleryItem)
        } else if (!isUserSubscribed && item.type != GalleryItem.ImageType.FREE) {
            if (item.type == GalleryItem.ImageType.OPEN_SOON) {
                // For non-subscribers the listener hides only the placeholder and galleryView, so
                // the labels and ivCharGalleryItem keep the visibility from the previous binding.
                binding.root.visibility = View.VISIBLE
                Glide.with(binding.root.context).load(item.imageUrl)
                    .override(512)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.galleryImgDefault.visibility = View.GONE
                            binding.galleryView.visibility = View.GONE
                            return false
                        }
                    })
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(60, 5)))
                    .into(binding.ivCharGalleryItem)
            } else if (!isUserSubscribed && item.type == GalleryItem.ImageType.FREE_AFTER_REWARD) {
                // Hides the row. The when block below hides it again for non-subscribers.
                binding.root.visibility = View.GONE


            } else {
                // The remaining non-FREE types for non-subscribers use sampling 1, so the blur
                // runs at full resolution.
                binding.root.visibility = View.VISIBLE
                Glide.with(binding.root.context).load(item.imageUrl)
                    .override(512)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable, model: Any, target: Target<Drawable?>,
                            dataSource: DataSource, isFirstResource: Boolean
                        ): Boolean {
                            binding.galleryImgDefault.visibility = View.GONE
                            binding.galleryView.visibility = View.GONE
                            binding.openSoonTv.visibility = View.GONE
                            binding.openTomorrowTv.visibility = View.GONE
                            binding.ivCharGalleryItem.visibility = View.VISIBLE
                            return false
                        }
                    })
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(60, 1)))
                    .into(binding.ivCharGalleryItem)
            }
        } else {
            // This covers subscribers with any type other than OPEN_SOON, and FREE items.
            loadImage(item)
        }

        // Runs after the visual state is chosen. PAID rows are always hidden here, even when an
        // image was loaded above.
        when (item.type) {
            GalleryItem.ImageType.PAID -> {
                binding.root.visibility = View.GONE
            }

            GalleryItem.ImageType.FREE -> {
                // position is read at click time, so the callback gets the holder's position at
                // that moment rather than at bind time.
                binding.galleryShare.setOnClickListener {
                    Log.d(
                        "tag_time_passed",
                        "setFields FREE: ${item.lastItem && !timePassed || item.preLastItem && !timePassed}"
                    )
                    // && binds tighter than ||, so this reads (lastItem && !timePassed) ||
                    // (preLastItem && !timePassed). For example, lastItem=true and
                    // timePassed=false opens the image. Either way, a FREE item that is not
                    // openSoon also opens, so only the openSoon case shows the toast.
                    if (item.lastItem && !timePassed || item.preLastItem && !timePassed) {
                        openFreeImage?.invoke(item.imageUrl, position)
                    } else {
                        if (item.openSoon) {
                            showToast(binding.root.context,
                                binding.root.context.getString(R.string.coming_soon_toast))
                        } else {
                            openFreeImage?.invoke(item.imageUrl, position)
                        }
                    }
                }
            }

            GalleryItem.ImageType.FREE_AFTER_REWARD -> {

                // Replaces any root visibility set by the chain above, so subscribers see this
                // type even after the hide in the non-subscriber branch.
                if (isUserSubscribed) {
                    binding.root.visibility = View.VISIBLE
                } else {
                    binding.root.visibility = View.GONE
                }

                binding.galleryShare.setOnClickListener {
                    Log.d(
                        "tag_time_passed",
                        "setFields FREE_AFTER_REWARD: ${item.lastItem && !timePassed || item.preLastItem && !timePassed}"
                    )
                    // Unlike FREE, the same last or second-to-last condition shows the "open
                    // tomorrow" toast instead of opening the image.
                    if (item.lastItem && !timePassed || item.preLastItem && !timePassed) {
                        showToast(binding.root.context,
                            binding.root.context.getString(R.string.open_tomorrow_toast)
                        )
                    } else if (item.openSoon) {
                        showToast(binding.root.context,
                            binding.root.context.getString(R.string.coming_soon_toast)
                        )
                    } else {
                        // An item that is not locked by time and not openSoon opens through the
                        // same callback used for FREE items.
                        openFreeImage?.invoke(item.imageUrl, position)
                    }
                }
            }

            else -> {}
        }

        // Runs for every type, including rows just hidden above.
        showLikeButtons(item)

        // Zoom is registered only when the value is exactly 2, and it is registered again on every
        // bind of this holder.
        if (enableImageZoom == 2L) {
            val builder = Zoomy.Builder(activity)
                .target(binding.ivCharGalleryItem)
                .enableImmersiveMode(false)
                .animateZooming(true)
            builder.register()

        }
    }
}
