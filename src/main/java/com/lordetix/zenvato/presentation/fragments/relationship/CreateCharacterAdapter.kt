/*
 * Shows character-creation options in a RecyclerView, with ad, premium and selection markers, and
 * sends taps to an OnItemClickListener. Items come from ListAdapter's current list and are diffed
 * by the aliased callback. Each view holder binds one entity and sets a click handler that picks
 * one branch based on premium status and the item's flags. Badge visibility is only set for
 * non-premium users, and roleplayStrategy decides which premium badge is used. If no listener is
 * set, taps still redraw the list but report nothing.
 */
package com.lordetix.zenvato.presentation.fragments.relationship

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.ItemRelationshipSmallBinding
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.presentation.dialogs.RolePlayDialog
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import app.relationship.RelationshipDiffCallback as CreateCharacterDiffCallBack

class CreateCharacterAdapter constructor(
    private val isUserHasPremium: Boolean,
    private val activity: FragmentActivity,
    private val roleplayStrategy:Long
) : ListAdapter<CharacterCreationOptionsEntity, CreateCharacterAdapter.CreateCharacterViewHolder>(
    CreateCharacterDiffCallBack
) {
    private var listener: OnItemClickListener? = null

    override fun getItem(position: Int): CharacterCreationOptionsEntity {
        return currentList[position]
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: CreateCharacterViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateCharacterViewHolder {
        return CreateCharacterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_relationship_small, parent, false)
        )
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class CreateCharacterViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding = ItemRelationshipSmallBinding.bind(itemView)

        fun bind(item: CharacterCreationOptionsEntity, position: Int) {
            binding.tvRelationship.text = BillingUtils.uppercaseFirstChar(item.title)
            if (!isUserHasPremium) {
                binding.ivAd.visibility = if (item.ad) View.VISIBLE else View.INVISIBLE
                binding.tvAd.visibility = if (item.ad) View.VISIBLE else View.INVISIBLE
                // Strategy 5 shows the present icon instead of the premium badge
                if(roleplayStrategy == 5L){
                    // Uses GONE here but INVISIBLE below: the hidden present icon gives up its
                    // space, while the hidden premium badge and text keep theirs.
                    binding.ivPremiumPresent.visibility = if (item.premium) View.VISIBLE else View.GONE
                }else {
                    binding.ivPremium.visibility = if (item.premium) View.VISIBLE else View.INVISIBLE
                    binding.tvPremium.visibility = if (item.premium) View.VISIBLE else View.INVISIBLE
                }
            }
            binding.imgSelected.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            if (item.selected)
                binding.ivBg.setImageResource(R.drawable.bg_rounded_stroke_solid)
            else
                binding.ivBg.setImageResource(R.drawable.bg_bg_rounded)
            binding.root.setOnClickListener {
                // The branches are checked in order. A non-premium user tapping an item that is
                // both premium and ad gets only onPremiumClick. A premium user skips the first two
                // branches and goes on to the custom and selection checks.
                if (item.premium && !isUserHasPremium) {
                    listener?.onPremiumClick(item)
                } else if (item.ad && !isUserHasPremium) {
                    listener?.onAdClick(item)
                } else if (item.isCustom && isUserHasPremium) {
                    // The dialog's string is reported through onCustomClick and replaces this
                    // row's label. Then every row is redrawn.
                    RolePlayDialog(binding.root.context, activity as Activity).showRolePlayDialog {
                        listener?.onCustomClick(it)
                        binding.tvRelationship.text = it
                        notifyDataSetChanged()
                    }
                } else if (!item.selected) {
                    listener?.onItemClick(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Each tap reaches at most one of these callbacks, chosen by the branch order in bind.
     * onCustomClick receives the text returned by RolePlayDialog.
     */
    interface OnItemClickListener {
        fun onCustomClick(newRole: String)

        fun onAdClick(item: CharacterCreationOptionsEntity)

        fun onPremiumClick(item: CharacterCreationOptionsEntity)

        fun onItemClick(item: CharacterCreationOptionsEntity)
    }
}
