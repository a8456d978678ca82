/*
 * Holds one row of the item_girl layout and builds its ListPanelBinding from seven child views
 * looked up by id. The lookups run as a fixed chain, and the first missing id stops it.
 * Construction then throws with that id's resource name, so no holder exists with a partial
 * binding. GirlAdapter creates this holder for any viewType other than 0. It reads the binding to
 * toggle the lock labels, load the avatar and show or hide the two selection images, and uses the
 * stored adapter for the click listener.
 */
package ui.girlselect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListPanelBinding
import com.lordetix.zenvato.R
import androidx.viewbinding.ViewBindings

class GirlViewHolder(
    @JvmField val adapter: GirlAdapter, itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Always non-null after construction, because init either assigns it or throws.
     */
    @JvmField
    val binding: ListPanelBinding

    init {
        // The id of the last looked-up view is reported when a required view is missing.
        var missingId = R.id.iv_avatar
        var bound: ListPanelBinding? = null
        val avatar = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_avatar)
        if (avatar != null) {
            missingId = R.id.iv_avatar_default
            val avatarDefault = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_avatar_default)
            if (avatarDefault != null) {
                missingId = R.id.iv_bg_selected
                val backgroundSelected = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_bg_selected)
                if (backgroundSelected != null) {
                    missingId = R.id.iv_selected
                    val selected = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_selected)
                    if (selected != null) {
                        missingId = R.id.iv_unselected
                        val unselected = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_unselected)
                        if (unselected != null) {
                            missingId = R.id.tvOpenTomorrowGirl
                            val openTomorrow = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvOpenTomorrowGirl)
                            if (openTomorrow != null) {
                                missingId = R.id.tvPremiumGirl
                                val premium = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvPremiumGirl)
                                if (premium != null) {
                                    // The root is cast to ConstraintLayout, so a layout with
                                    // another root type throws ClassCastException here rather than
                                    // the missing-view error.
                                    bound = ListPanelBinding(
                                        itemView as ConstraintLayout, avatar, avatarDefault, backgroundSelected,
                                        selected, unselected, openTomorrow, premium, 6
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
