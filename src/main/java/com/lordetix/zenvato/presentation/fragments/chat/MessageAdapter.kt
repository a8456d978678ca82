/*
 * Shows MessageEntity rows in a RecyclerView, picking one of five layouts per message and passing
 * each row's data plus the screen's callbacks to MessageViewHolder at bind time. Callers set the
 * click callbacks and isUserHaveSubscription on the adapter; these are read only when a row is
 * bound, so rows already on screen see changes only once they are rebound. The three Long settings
 * default to RemoteConfigHelper values, read once when the adapter is constructed and passed
 * unchanged to every holder.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.ItemCharacterMessageBinding
import com.lordetix.zenvato.databinding.ItemCharacterMessagePremiumTopicsBinding
import com.lordetix.zenvato.databinding.ItemMessageImageBinding
import com.lordetix.zenvato.databinding.ItemReachedLimitMessageBinding
import com.lordetix.zenvato.databinding.ItemUserMessageBinding
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity

/**
 * isSubscribed only seeds isUserHaveSubscription; the list itself is diffed by MessageDiffCallBack
 * through ListAdapter's submitList.
 */
class MessageAdapter(
    isSubscribed: Boolean,
    private val girlEntity: NewGirlEntity,
    private val getOpenGalleryImageScreen: Long = RemoteConfigHelper.openGalleryImageChat,
    private val premiumMessageNav: Long = RemoteConfigHelper.paywallPremiumMessageChat,
    private val openByImageClick: Long =RemoteConfigHelper.openByImageClickChat
) :
    ListAdapter<MessageEntity, MessageViewHolder>(MessageDiffCallBack) {

    /**
     * Callbacks are nullable and stay null until set; the holder receives whatever value is stored
     * when the row is bound.
     */
    private var upgradeClickPremiumTopic: (() -> Unit)? = null
    fun getUpgradeClickPremiumTopic(): (() -> Unit)? = upgradeClickPremiumTopic
    fun setUpgradeClickPremiumTopic(func: (() -> Unit)?) {
        upgradeClickPremiumTopic = func
    }

    private var upgradeMessageLimitClick: (() -> Unit)? = null
    fun getUpgradeMessageLimitClick(): (() -> Unit)? = upgradeMessageLimitClick
    fun setUpgradeMessageLimitClick(func: (() -> Unit)?) {
        upgradeMessageLimitClick = func
    }

    private var chooseClick: (() -> Unit)? = null
    fun getChooseClick(): (() -> Unit)? = chooseClick
    fun setChooseClick(func: (() -> Unit)?) {
        chooseClick = func
    }

    private var openImageClick: ((String) -> Unit)? = null
    fun getOpenImageClick(): ((String) -> Unit)? = openImageClick
    fun setOpenImageClick(func: ((String) -> Unit)?) {
        openImageClick = func
    }


    private var openImagePremiumClick: ((String) -> Unit)? = null
    fun getOpenImagePremiumClick(): ((String) -> Unit)? = openImagePremiumClick
    fun setOpenImagePremiumClick(func: ((String) -> Unit)?) {
        openImagePremiumClick = func
    }

    /**
     * Public and mutable; assigning it does not notify the adapter, so visible rows keep their old
     * view type and binding until they are rebound.
     */
    var isUserHaveSubscription: Boolean = isSubscribed

    /**
     * Branch order settles overlaps: a user message always gets the user layout, even if flagged
     * final, and a final message wins over an image. A premium topic gets its own layout only for
     * users without a subscription; for example, isPremiumTopic = true with isUserHaveSubscription
     * = true falls through to the plain character layout.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return when {
            message.sentByUser -> VIEW_TYPE_USER_MESSAGE
            message.isFinalMessage -> VIEW_TYPE_LIMIT_MESSAGE
            message.isIncludeImage -> VIEW_TYPE_CHARACTER_IMAGE_MESSAGE
            message.isPremiumTopic && !isUserHaveSubscription -> VIEW_TYPE_PREMIUM_TOPIC
            else -> VIEW_TYPE_CHARACTER_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val currentMessage = getItem(position)
        holder.setFields(
            isUserHaveSubscription,
            currentMessage,
            girlEntity,
            chooseClick,
            upgradeMessageLimitClick,
            upgradeClickPremiumTopic,
            openImageClick,
            position,
            openImagePremiumClick,
            getOpenGalleryImageScreen,
            premiumMessageNav,
            openByImageClick
        )
    }

    /**
     * Each view type inflates its own binding with attachToParent = false, since RecyclerView
     * attaches the row itself; any unlisted type falls back to the character message layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(
            when (viewType) {
                VIEW_TYPE_USER_MESSAGE -> ItemUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                VIEW_TYPE_PREMIUM_TOPIC -> ItemCharacterMessagePremiumTopicsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                VIEW_TYPE_LIMIT_MESSAGE -> ItemReachedLimitMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                VIEW_TYPE_CHARACTER_IMAGE_MESSAGE -> ItemMessageImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                else -> ItemCharacterMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        )

    companion object {
        // The view type values only need to differ from each other; they are private to this
        // adapter.
        private const val VIEW_TYPE_USER_MESSAGE = 649449
        private const val VIEW_TYPE_CHARACTER_MESSAGE = 639934
        private const val VIEW_TYPE_PREMIUM_TOPIC = 894392
        private const val VIEW_TYPE_LIMIT_MESSAGE = 967812
        private const val VIEW_TYPE_CHARACTER_IMAGE_MESSAGE = 9623412
    }

}
