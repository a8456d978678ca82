package ui.girlselect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListPanelBinding
import com.lordetix.zenvato.R
import androidx.viewbinding.ViewBindings as ViewLookup

class GirlViewHolder(
    @JvmField val adapter: GirlAdapter, itemView: View
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val binding: ListPanelBinding

    /**
     * Required children are looked up in order, and the first missing one ends the chain.
     * missingId then names that view in the NullPointerException, so the order of the assignments
     * matters.
     */
    init {
        // The id of the last looked-up view is reported when a required view is missing.
        var missingId = R.id.iv_avatar
        var bound: ListPanelBinding? = null
        val avatar = ViewLookup.findChildViewById<ImageView>(itemView, R.id.iv_avatar)
        if (avatar != null) {
            missingId = R.id.iv_avatar_default
            val avatarDefault = ViewLookup.findChildViewById<ImageView>(itemView, R.id.iv_avatar_default)
            if (avatarDefault != null) {
                missingId = R.id.iv_bg_selected
                val backgroundSelected = ViewLookup.findChildViewById<ImageView>(itemView, R.id.iv_bg_selected)
                if (backgroundSelected != null) {
                    missingId = R.id.iv_selected
                    val selected = ViewLookup.findChildViewById<ImageView>(itemView, R.id.iv_selected)
                    if (selected != null) {
                        missingId = R.id.iv_unselected
                        val unselected = ViewLookup.findChildViewById<ImageView>(itemView, R.id.iv_unselected)
                        if (unselected != null) {
                            missingId = R.id.tvOpenTomorrowGirl
                            val openTomorrow = ViewLookup.findChildViewById<TextView>(itemView, R.id.tvOpenTomorrowGirl)
                            if (openTomorrow != null) {
                                missingId = R.id.tvPremiumGirl
                                val premium = ViewLookup.findChildViewById<TextView>(itemView, R.id.tvPremiumGirl)
                                if (premium != null) {
                                    // The item root must be a ConstraintLayout, or the cast throws
                                    // ClassCastException.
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
        // bound stays null unless all seven lookups succeeded.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
