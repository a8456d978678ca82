/*
 * Wraps an inflated tag chip and builds its TipDialogBinding once, at construction, by looking up
 * four required children. A missing child stops creation with an exception that names it. The
 * holder also keeps the adapter that created it, and TagAdapter reads its flags from that adapter
 * while binding.
 */
package app.gallery2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TipDialogBinding
import androidx.viewbinding.ViewBindings
import com.lordetix.zenvato.R

class TagViewHolder(val adapter: TagAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: TipDialogBinding

    companion object {
        const val viewType = 0
    }

    init {
        binding = run {
            // Each lookup records its id so a missing child can be reported by name.
            var missingId = R.id.img_ad
            val adImage = ViewBindings.findChildViewById(itemView, R.id.img_ad) as ImageView?
            if (adImage != null) {
                missingId = R.id.img_bg
                val backgroundImage = ViewBindings.findChildViewById(itemView, R.id.img_bg) as ImageView?
                if (backgroundImage != null) {
                    missingId = R.id.img_vip
                    val vipImage = ViewBindings.findChildViewById(itemView, R.id.img_vip) as ImageView?
                    if (vipImage != null) {
                        missingId = R.id.tv_tag
                        val tagText = ViewBindings.findChildViewById(itemView, R.id.tv_tag) as TextView?
                        if (tagText != null) {
                            // The root must be a ConstraintLayout, or the cast throws; the
                            // children are passed in lookup order, and the last argument is the
                            // constant 1.
                            return@run TipDialogBinding(
                                itemView as ConstraintLayout,
                                adImage,
                                backgroundImage,
                                vipImage,
                                tagText,
                                1
                            )
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; for example, if tv_tag is absent, the
            // message names that resource.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
