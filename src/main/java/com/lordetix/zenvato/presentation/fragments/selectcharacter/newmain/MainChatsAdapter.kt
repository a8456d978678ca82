/*
 * Binds a fixed list of ItemChats into RecyclerView rows, each showing the avatar, name, last
 * message, relationship label, online dot and first-chat badge. Each bind also installs click
 * listeners that pass the row's character to one of three caller-supplied callbacks. Which
 * callback a row tap calls depends on the item's isGenerated flag and the adapter-wide
 * navigationType.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.ItemChatsMainBinding
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.bumptech.glide.Glide

class MainChatsAdapter(
    private val list: List<ItemChats>,
    private val onGalleryClick: (NewGirlEntity) -> Unit,
    private val onChatOpen: (NewGirlEntity) -> Unit,
    private val onResultOpen: (NewGirlEntity) -> Unit,
    private val navigationType: Int,
) : RecyclerView.Adapter<MainChatsAdapter.MainChatsViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MainChatsViewHolder, position: Int) {
        holder.onBind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainChatsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemChatsMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = MainChatsViewHolder(binding)
        return holder
    }

    inner class MainChatsViewHolder(private val binding: ItemChatsMainBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every view state and listener is set on each bind, in both
         * branches, so no state is left over from an earlier row.
         */
        fun onBind(itemChats: ItemChats) = with(binding) {
            Glide.with(root).load(itemChats.character.avatarUrl).into(ivChatsAvatar)
            tvCharacterNameChats.text = itemChats.character.name
            tvCharacterDescChats.text = itemChats.lastMessage

            // A null or empty custom relationship falls back to the relationship's string
            // resource, with its first character uppercased.
            if (itemChats.character.customRelationship.isNullOrEmpty()) {
                tvChatsRole.text = BillingUtils.uppercaseFirstChar(root.context.getString(itemChats.character.relationship.stringRes))
            } else {
                tvChatsRole.text = itemChats.character.customRelationship
            }

            if (itemChats.isOnline) {
                onlineStatus.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.online_circle))
            } else {
                onlineStatus.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.offline_circle))
            }

            // Any running animation is cancelled and cleared before the enlarge animation starts,
            // so a recycled badge does not keep an earlier row's animation.
            if (itemChats.isFirstChat) {
                val animation = AnimationUtils.loadAnimation(root.context, R.anim.enlarge)
                tvUnreadMessagesChats.visibility = View.VISIBLE
                tvUnreadMessagesChats.animation?.cancel()
                tvUnreadMessagesChats.clearAnimation()
                tvUnreadMessagesChats.startAnimation(animation)
            } else {
                tvUnreadMessagesChats.visibility = View.GONE
            }

            // Generated characters get no gallery icon. Its listener is still set below, but a
            // GONE view receives no taps.
            ivGalleryChats.visibility = if (itemChats.isGenerated) {
                View.GONE
            } else {
                View.VISIBLE
            }

            ivGalleryChats.setOnClickListener {
                onGalleryClick(itemChats.character)
            }

            // Generated items always open the chat. Other items open the chat only when
            // navigationType is 2. For example, navigationType 1 opens the result.
            root.setOnClickListener {
                if (itemChats.isGenerated) {
                    onChatOpen(itemChats.character)
                } else {
                    if (navigationType == 2) {
                        onChatOpen(itemChats.character)
                    } else {
                        onResultOpen(itemChats.character)
                    }
                }
            }

            // Tapping the badge or the avatar card ignores the flags: the badge always opens the
            // chat, and the card always opens the result.
            tvUnreadMessagesChats.setOnClickListener {
                onChatOpen(itemChats.character)
            }

            cardAvtarChats.setOnClickListener {
                onResultOpen(itemChats.character)
            }
        }

    }

}
