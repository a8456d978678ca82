/*
 * Shows a fixed list of chats in a RecyclerView, one card per ItemChats. onCreateViewHolder
 * inflates the row layout and wraps its required children in an ItemCardBinding. onBindViewHolder
 * fills that binding with the avatar, name, last message, relationship, optional level, online dot
 * and unread badge. Taps on four parts of each row go through ChatItemClickListener back to the
 * callbacks passed in here.
 */
package app.chats.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.navigation.checkAllCategory
import app.ui.binding.ItemCardBinding
import app.util.ChatLimitHelper
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.ItemChats
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * ChatItemClickListener reads mode: a value of 2 makes a row tap open the chat, and any other
 * value opens the result screen.
 */
class ChatsAdapter(
    val items: List<ItemChats>,
    val onGalleryClick: (NewGirlEntity) -> Unit,
    val onChatOpen: (NewGirlEntity) -> Unit,
    val onResultOpen: (NewGirlEntity) -> Unit,
    onBillingOpen: (NewGirlEntity) -> Unit,
    val mode: Int
) : RecyclerView.Adapter<ChatViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chats: ItemChats = items[position]
        with(holder.binding) {
            // Glide ties the request to the lifecycle of the root view's host, and the load only
            // starts at into() below.
            val request = Glide.with(root).load(chats.character.avatarUrl)
            checkAllCategory()
            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk,
            // so rebinding a recycled row can skip the network.
            request.diskCacheStrategy(DiskCacheStrategy.ALL).into(fragmentHost as ImageView)

            // Generated characters get no gallery-tap view, and isGone also frees its layout
            // space.
            arrowView.isGone = chats.character.isGenerated
            (badgeView as TextView).text = chats.character.name
            (card as TextView).text = chats.lastMessage
            // New-screen characters show relationshipNew as is. Older ones show customRelationship
            // when it has text, or else the localized relationship string with its first character
            // uppercased.
            val relationship = if (chats.character.createdOnNewScreens) {
                chats.character.relationshipNew
            } else {
                val customRelationship = chats.character.customRelationship
                if (customRelationship.isNullOrEmpty()) {
                    BillingUtils.uppercaseFirstChar(
                        root.context.getString(chats.character.relationship.stringRes)
                    )
                } else {
                    chats.character.customRelationship
                }
            }
            (actionButton as TextView).text = relationship
            // The level appears only when currentMode() is 2 and levelType is 1. A levelType of 2
            // or 3 hides it, and any other value keeps the visibility set by an earlier bind.
            val messagesLimit = ChatLimitHelper.currentMode()
            if (messagesLimit == 2L) {
                // With integer exp, 250 gives 250 / 120 = 2, plus 1, so "3". Levels start at 1 and
                // rise every 120 exp.
                val lvl = (chats.character.exp / 120).plus(1).toString()
                val type: Long = RemoteConfigHelper.levelType
                if (type == 1L) {
                    titleText.isVisible = true
                    titleText.text = lvl
                } else if (type == 2L ||
                    type == 3L
                ) {
                    titleText.isVisible = false
                }
            } else {
                titleText.isVisible = false
            }

            (headerSection as ImageView).setImageDrawable(
                root.context.getDrawable(
                    if (chats.isOnline) {
                        R.drawable.online_circle
                    } else {
                        R.drawable.offline_circle
                    }
                )
            )
            // A count of zero or less hides the badge, and any higher count shows the number.
            if (chats.unreadMessageCount > 0) {
                (iconView as TextView).text = chats.unreadMessageCount.toString()
                iconView.isVisible = true
            } else {
                iconView.isGone = true
            }
            // Listeners are set on every bind so a recycled row reports its current item. Kind 3,
            // the avatar, falls to the result-opening branch.
            arrowView.setOnClickListener(ChatItemClickListener(holder.adapter, chats, 0))
            root.setOnClickListener(ChatItemClickListener(holder.adapter, chats, 1))
            iconView.setOnClickListener(ChatItemClickListener(holder.adapter, chats, 2))
            fragmentHost.setOnClickListener(ChatItemClickListener(holder.adapter, chats, 3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chats_main_v2, parent, false)

        // Fails with the resource name when a required child view is missing
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // The arguments follow ItemCardBinding's constructor order, and the root must be a
        // ConstraintLayout or the cast throws ClassCastException.
        return ChatViewHolder(
            this,
            ItemCardBinding(
                view as ConstraintLayout,
                requireChild<AppCompatImageView>(R.id.chatsAvatar),
                requireChild<AppCompatTextView>(R.id.chatsCharacterDesc),
                requireChild<AppCompatTextView>(R.id.chatsCharacterName),
                requireChild<AppCompatImageView>(R.id.chatsGalleryImage),
                requireChild<Guideline>(R.id.chatsGuideline50),
                requireChild<AppCompatTextView>(R.id.chatsRole),
                requireChild<AppCompatImageView>(R.id.chatsStatus),
                requireChild<AppCompatTextView>(R.id.chatsUnreadMessages),
                requireChild<CardView>(R.id.imageChatsAvatarCard),
                requireChild<TextView>(R.id.tvLevelMain)
            )
        )
    }
}
