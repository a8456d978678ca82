/*
 * Glide RequestListener for a gallery cell. It changes the holder's views only when a load
 * succeeds, and always lets Glide finish its own handling.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** A gallery cell's image load (kind 0 the photo, 1 its blurred copy): once the photo is in, the placeholder goes; once the blurred copy is in, its unlock button (held disabled until then) can be tapped. */
class GalleryImageListener(private val holder: GalleryViewHolder, private val kind: Int) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide go on to the target's own failure handling. A failed blurred load
     * therefore leaves the unlock views disabled.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Any kind other than 0 takes the else branch, enabling both the blur view and the message
        // button root at full opacity.
        if (kind == 0) (holder.binding.premiumButton as ImageView).visibility = View.GONE
        else listOf(holder.binding.openBlur, holder.binding.openMessage.root).forEach { it.isEnabled = true; it.alpha = 1f }
        // Returning false lets Glide still set the drawable on the target.
        return false
    }
}
