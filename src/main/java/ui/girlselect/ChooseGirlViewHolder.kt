/*
 * Holds one row of the item_girl_new layout and builds its ShopHeaderBinding from six child views
 * looked up by id. The lookups run as a fixed chain, and the first missing id stops it.
 * Construction then throws with that id's resource name, so no holder ever exists with a partial
 * binding. GirlAdapter creates this holder when its viewType is 0. It reads the binding to set
 * lock labels and load the avatar, and uses the stored adapter reference for the click listener.
 */
package ui.girlselect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShopHeaderBinding
import com.lordetix.zenvato.R
import androidx.viewbinding.ViewBindings

class ChooseGirlViewHolder(
    @JvmField val adapter: GirlAdapter, itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * GirlAdapter compares its own viewType field with this value to pick this holder and the
         * item_girl_new layout, and any other value selects GirlViewHolder.
         */
        const val VIEW_TYPE = 0
    }

    @JvmField
    val binding: ShopHeaderBinding

    init {
        // The id of the last looked-up view is reported when a required view is missing.
        var missingId = R.id.btnChoose
        var bound: ShopHeaderBinding? = null
        val chooseButton = ViewBindings.findChildViewById<TextView>(itemView, R.id.btnChoose)
        if (chooseButton != null) {
            missingId = R.id.btnChooseNotActive
            val chooseDisabledButton = ViewBindings.findChildViewById<TextView>(itemView, R.id.btnChooseNotActive)
            if (chooseDisabledButton != null) {
                missingId = R.id.iv_avatar
                val avatar = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_avatar)
                if (avatar != null) {
                    missingId = R.id.iv_avatar_default
                    val avatarDefault = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_avatar_default)
                    if (avatarDefault != null) {
                        missingId = R.id.tvOpenTomorrowGirl
                        val openTomorrow = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvOpenTomorrowGirl)
                        if (openTomorrow != null) {
                            missingId = R.id.tvPremiumGirl
                            val premium = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvPremiumGirl)
                            if (premium != null) {
                                // The root is cast to CardView, so an inflated layout with another
                                // root type throws ClassCastException here instead of the
                                // missing-view error below.
                                bound = ShopHeaderBinding(
                                    itemView as CardView, chooseButton, chooseDisabledButton, avatar,
                                    avatarDefault, openTomorrow, premium
                                )
                            }
                        }
                    }
                }
            }
        }
        // The id here is the last one assigned before the chain stopped, which is exactly the view
        // that was not found.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
