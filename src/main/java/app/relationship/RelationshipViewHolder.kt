/*
 * Holds one relationship option row and resolves its child views once, at creation, into a
 * RelationshipItemBinding that the adapter reads and writes on every bind. The holder also keeps
 * its adapter, which onBindViewHolder uses to read mode and the premium flag. Lookup is strict: a
 * layout missing any required child view, or with a root that is not a LinearLayout, fails when
 * the holder is created rather than during binding.
 */
package app.relationship

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelationshipItemBinding
import com.lordetix.zenvato.R

class RelationshipViewHolder(
    val adapter: RelationshipAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Resolved once per holder, so later binds reuse these references without further findViewById
     * calls.
     */
    val binding: RelationshipItemBinding = bind(itemView)

    companion object {
        const val TYPE_ITEM = 0

        // Looks up every child view and fails with the name of the first id that is missing
        private fun bind(itemView: View): RelationshipItemBinding {
            // id always holds the id about to be looked up, so when a lookup returns null the code
            // falls through to the throw naming that view; with iv_bg missing, the message ends in
            // id/iv_bg.
            var id = R.id.img_selected
            val imgSelected = itemView.findViewById<ImageView>(R.id.img_selected)
            if (imgSelected != null) {
                // img_unselected only has to exist; its view is not passed into the binding.
                id = R.id.img_unselected
                if (itemView.findViewById<ImageView>(R.id.img_unselected) != null) {
                    id = R.id.iv_ad
                    val ivAd = itemView.findViewById<ImageView>(R.id.iv_ad)
                    if (ivAd != null) {
                        id = R.id.iv_bg
                        val ivBg = itemView.findViewById<ImageView>(R.id.iv_bg)
                        if (ivBg != null) {
                            id = R.id.iv_premium
                            val ivPremium = itemView.findViewById<ImageView>(R.id.iv_premium)
                            if (ivPremium != null) {
                                id = R.id.iv_premium_present
                                val ivPremiumPresent = itemView.findViewById<ImageView>(R.id.iv_premium_present)
                                if (ivPremiumPresent != null) {
                                    id = R.id.tv_ad
                                    val tvAd = itemView.findViewById<TextView>(R.id.tv_ad)
                                    if (tvAd != null) {
                                        id = R.id.tv_premium
                                        val tvPremium = itemView.findViewById<TextView>(R.id.tv_premium)
                                        if (tvPremium != null) {
                                            id = R.id.tv_relationship
                                            val tvRelationship = itemView.findViewById<TextView>(R.id.tv_relationship)
                                            if (tvRelationship != null) {
                                                // The root cast throws ClassCastException if the
                                                // layout root is not a LinearLayout.
                                                return RelationshipItemBinding(
                                                    itemView as LinearLayout,
                                                    imgSelected,
                                                    ivAd,
                                                    ivBg,
                                                    ivPremium,
                                                    ivPremiumPresent,
                                                    tvAd,
                                                    tvPremium,
                                                    tvRelationship,
                                                    1
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full package:type/entry name of the failed id.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
