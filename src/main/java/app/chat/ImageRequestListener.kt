/*
 * Both Glide callbacks end the same way. The avatar shape's animation view is set to GONE, so it
 * takes no layout space, and false is returned so that Glide still applies the drawable, or its
 * own error handling, to the target. callbackId is kept for callers, and neither callback reads
 * it.
 */
package app.chat

import android.graphics.drawable.Drawable
import android.view.View
import app.ui.binding.ShapeAvatarBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides the loading animation of a chat picture once Glide has the picture or has given up on it;
 * callbackId tells the locked load (MessageImageViewHolder.LOADER_ID) from the opened one (1).
 */
class ImageRequestListener(
    private val binding: ShapeAvatarBinding,
    val callbackId: Int
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        binding.animation.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        binding.animation.visibility = View.GONE
        return false
    }
}
