/*
 * Holds a chat image row and provides two static Glide loaders for a ShapeAvatarBinding. Each
 * loader attaches a PremiumImageClickListener and starts a disk-cached request with an
 * ImageRequestListener. The bg_image_message drawable serves as placeholder and error image when
 * that resource resolves. loadImage puts a type 1 listener on the holder view, gives avatarFrame
 * an ImageClickHandler and reports url to onError if setting up the load throws;
 * loadImageNoPlaceholder puts a type 2 listener on avatarFrame and reports nothing.
 */
package app.chat

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import app.callback.EntityCallback
import app.navigation.checkAllCategory
import app.chat.NoOpClickListener as ImageClickHandler
import app.ui.ViewProvider
import app.ui.binding.ShapeAvatarBinding
import com.lordetix.zenvato.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MessageImageViewHolder(
    val binding: ViewProvider
) : RecyclerView.ViewHolder(binding.view) {

    companion object {
        /**
         * Callback id that loadImage passes to ImageRequestListener; loadImageNoPlaceholder passes
         * 1 instead.
         */
        const val LOADER_ID = 0

        @JvmStatic
        fun loadImage(
            url: String,
            binding: ShapeAvatarBinding,
            onError: EntityCallback<String>?
        ) {
            binding.holder.view.setOnClickListener(
                PremiumImageClickListener(
                    url = url,
                    onLoaded = onError,
                    type = 1
                )
            )
            binding.avatarFrame.setOnClickListener(ImageClickHandler())
            val context = binding.root.context
            val builder = Glide.with(context)
                .load(url)
            checkAllCategory()
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded, transformed
            // result on disk.
            val request = builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(
                    ImageRequestListener(
                        binding = binding,
                        callbackId = LOADER_ID
                    )
                )
            try {
                val hasDrawable = try {
                    // getResourceName throws NotFoundException for an unknown id, and that case
                    // becomes false here.
                    context.resources.getResourceName(R.drawable.bg_image_message) != null
                } catch (_: Resources.NotFoundException) {
                    false
                }
                if (hasDrawable) {
                    request.placeholder(R.drawable.bg_image_message)
                        .error(R.drawable.bg_image_message)
                        .into(binding.avatarFrame)
                }
            } catch (_: Exception) {
                // Any other failure loads into avatarFrame with the request as built before the
                // placeholder step, then reports the url to onError.
                request.into(binding.avatarFrame)
                onError?.invoke(url)
            }
        }

        @JvmStatic
        fun loadImageNoPlaceholder(
            url: String,
            binding: ShapeAvatarBinding,
            onError: EntityCallback<String>?
        ) {
            binding.avatarFrame.setOnClickListener(
                PremiumImageClickListener(
                    url = url,
                    onLoaded = onError,
                    type = 2
                )
            )
            val context = binding.root.context
            val builder = Glide.with(context)
                .load(url)
            checkAllCategory()
            val request = builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(
                    ImageRequestListener(
                        binding = binding,
                        callbackId = 1
                    )
                )
            try {
                val hasDrawable = try {
                    context.resources.getResourceName(R.drawable.bg_image_message) != null
                } catch (_: Resources.NotFoundException) {
                    false
                }
                if (hasDrawable) {
                    request.placeholder(R.drawable.bg_image_message)
                        .error(R.drawable.bg_image_message)
                        .into(binding.avatarFrame)
                }
            } catch (_: Exception) {
                // This fallback loads without notifying onError, unlike the one in loadImage.
                request.into(binding.avatarFrame)
            }
        }
    }
}
