/*
 * Shows relationship options as selectable rows, diffed by RelationshipDiffCallback. Each holder
 * gets this adapter, so onBindViewHolder can read mode and isPremium while setting the title, ad
 * and premium markers, text size, selection look and click handler from the item. Clicks go
 * through an ActionClickListener that receives this adapter and the holder.
 */
package app.relationship

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import app.dialogs.ActionClickListener

/**
 * isPremium is fixed per adapter; when it is true, binding leaves the ad and premium markers as
 * the layout inflated them.
 */
class RelationshipAdapter(val isPremium: Boolean, val activity: FragmentActivity) :
    ListAdapter<CharacterCreationOptionsEntity, RelationshipViewHolder>(RelationshipDiffCallback) {

    var clickListener: RelationshipListener? = null
    /**
     * Fixed at 3, so the mode checks below give plain titles, premiumPresentImage as the premium
     * marker, and 13sp text on phones or 16sp on tablets.
     */
    val mode = 3


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationshipViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater.inflate(R.layout.item_relationship, parent, false)
        return RelationshipViewHolder(this, view)
    }


    override fun getItemCount() = currentList.size


    override fun onBindViewHolder(holder: RelationshipViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        with(binding) {


            // Only mode 1 appends a per-relationship escaped suffix after a space; unlisted
            // relationships and every other mode keep the bare title.
            val title =
                if (holder.adapter.mode == 1) {
                    when (item.relationShip) {
                        NewGirlEntity.RelationShip.GIRLFRIEND -> {
                            "${item.title} \uD83D\uDC9E"
                        }

                        NewGirlEntity.RelationShip.TEACHER -> {
                            "${item.title} \uD83D\uDC69\u200D\uD83C\uDFEB"
                        }

                        NewGirlEntity.RelationShip.BOSS -> {
                            "${item.title} \uD83D\uDCBC"
                        }

                        NewGirlEntity.RelationShip.MAID -> {
                            "${item.title} \uD83C\uDF80"
                        }

                        NewGirlEntity.RelationShip.NANNY -> {
                            "${item.title} \uD83D\uDC69\u200D\uD83D\uDC66"
                        }

                        NewGirlEntity.RelationShip.CLASSMATE -> {
                            "${item.title} \uD83C\uDF92"
                        }

                        NewGirlEntity.RelationShip.TRAINER -> {
                            "${item.title} \uD83E\uDDD8\u200D\u2640\uFE0F"
                        }

                        NewGirlEntity.RelationShip.EMPLOYEE -> {
                            "${item.title} \uD83D\uDC69\u200D\uD83D\uDCBB"
                        }

                        NewGirlEntity.RelationShip.NURSE -> {
                            "${item.title} \uD83D\uDC8A"
                        }

                        NewGirlEntity.RelationShip.ACTRESS -> {
                            "${item.title} \u2B50\uFE0F"
                        }

                        else -> {
                            item.title
                        }
                    }
                } else {
                    item.title
                }

            relationshipText.text = BillingUtils.uppercaseFirstChar(title)


            if (!holder.adapter.isPremium) {
                // isInvisible hides a view but keeps its layout space, so rows with and without
                // the ad marker stay the same size.
                adImage.isInvisible = !item.ad
                adText.isInvisible = !item.ad
                // premiumImage and premiumText show only for premium items in mode 1,
                // premiumPresentImage only for premium items in other modes, so one premium marker
                // style appears at most.
                premiumImage.isInvisible = !(item.premium && holder.adapter.mode == 1)
                premiumText.isInvisible = !(item.premium && holder.adapter.mode == 1)
                premiumPresentImage.isInvisible =
                    !(holder.adapter.mode != 1 && item.premium)
            }

            // Tablets are detected through the isTablet boolean resource; mode 2 gets 16sp on
            // phones and 18sp on tablets, other modes 13sp and 16sp.
            val textSize = if (!binding.root.context.resources.getBoolean(R.bool.isTablet)) {
                if (holder.adapter.mode == 2) 16F else 13F
            } else {
                when (holder.adapter.mode) {
                    2 -> {
                        18F
                    }

                    else -> {
                        16F
                    }
                }
            }

            binding.relationshipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)


            // Both the check mark and the background are set on every bind, so a recycled row
            // never keeps the previous item's selected look.
            selectedImage.isInvisible = !item.selected
            backgroundImage.setImageResource(
                if (item.selected) {
                    R.drawable.bg_rounded_stroke_solid
                } else {
                    R.drawable.bg_bg_rounded
                }
            )


            // The listener is rebuilt on each bind with the current item and holder, so a recycled
            // row never holds the previous item.
            root.setOnClickListener(
                ActionClickListener(
                    item,
                    holder.adapter,
                    holder,
                    3
                )
            )


        }
    }

    /** A custom role typed in the role-play dialog shows on its row; every row is rebound. */
    fun onRelationshipClick(holder: RelationshipViewHolder, text: String) {
        holder.binding.relationshipText.text = text
        notifyDataSetChanged()
    }
}
