/*
 * Shows a chat as a RecyclerView list, choosing one of five row layouts for each message from its
 * flags and binding each layout to the message's text, avatar, image and click callbacks.
 * getItemViewType picks a view type, onCreateViewHolder inflates the binding for that type, and
 * onBindViewHolder branches on the binding's class, so the three must stay paired. Rows read
 * shared adapter state: isPremium, the topicMode config value, the lateinit callbacks and
 * unlockImageUseCase. Those lateinit members must be assigned before the first bind. Hidden
 * messages are removed before a list is submitted.
 */
package app.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.navigation.imageCacheStrategy
import app.navigation.maskLetters
import app.ui.binding.CharacterMessageBinding
import app.ui.callbacks.CallbackDispatcher
import app.ui.binding.ItemCharacterMessagePremiumTopicsBinding
import app.ui.binding.ShapeAvatarBinding as ItemMessageImageBinding
import app.ui.binding.ItemReachedLimitMessageBinding
import app.ui.binding.TextMessageBinding
import app.util.ChatLimitHelper
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.bumptech.glide.Glide
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragmentArgs
import app.domain.ImageTier as ImageCategory
import app.usecase.UnlockImageUseCase
import app.chat.ImageLoadCallback as ImageClickListener
import app.chat.MessageImageViewHolder as MessageViewHolder

/**
 * isPremium is mutable and read at every type lookup and bind; girlEntity supplies only the name
 * put into the limit-reached text.
 */
class MessageAdapter(
    var isPremium: Boolean,
    val girlEntity: NewGirlEntity
) : ListAdapter<MessageEntity, MessageViewHolder>(MessageDiffCallback) {

    var onPremiumTopicsClick: (() -> Unit)? = null
    /**
     * Runs on every bind of every row type, rebinds included, before any layout is filled.
     */
    lateinit var onShowed: (MessageEntity) -> Unit
    var onChooseLimitClick: (() -> Unit)? = null
    var onUpgradeLimitClick: (() -> Unit)? = null
    /**
     * Used as the click target for images that are already opened, and also passed on to
     * ImageClickListener for images not yet opened.
     */
    var onImageClick: ((String) -> Unit)? = null
    var onPremiumImageClick: ((String) -> Unit)? = null
    var onLockedImageClick: (() -> Unit)? = null
    /**
     * Wired to both the report button and the hide button of character messages.
     */
    lateinit var onReportClick: (MessageEntity) -> Unit
    lateinit var unlockImageUseCase: UnlockImageUseCase
    /**
     * Read once, when the adapter is created, so a later change in remote config does not reach
     * this adapter; it also fixes the topic row's listener setup for the adapter's whole life.
     */
    val topicMode = RemoteConfigHelper.long("OPEN_PAYWALL_PREMIUM_MESSAGE_CHAT_IN_AREA")

    /**
     * The chat screen's form: the character comes from its arguments and the subscription from its
     * view model; a shown message counts as read and a reported one is hidden from the list and stored as a report.
     */
    constructor(fragment: ChatFragment) : this(
        fragment.chatViewModel.isUserHaveSubscription(),
        ChatFragmentArgs.fromBundle(fragment.requireArguments()).character
    ) {
        // Only onShowed and onReportClick are set here; unlockImageUseCase stays unassigned and
        // must be set before the first bind, because onBindViewHolder reads it for every row.
        onShowed = { it.isMessageRead = true }
        onReportClick = { message ->
            message.isHiddenByUser = true
            // The report, with the message before it for context, is stored; the list is shown without it.
            CallbackDispatcher(fragment, 9, message).invoke(fragment.chatViewModel.messages)
        }
    }

    /**
     * Delegates to isPremium, so both names read and write one value; setting it does not rebind
     * rows already on screen.
     */
    var hasSubscription: Boolean by this::isPremium
    var onPremiumTopicClick: (() -> Unit)? by this::onPremiumTopicsClick
    var onMessagesUpdated: (() -> Unit)? = null
    var onImageLoaded: (() -> Unit)? = null
    var onSubscriptionChanged: (() -> Unit)? = null
    var onLikeClick: ((MessageEntity) -> Unit)? = null
    var onDislikeClick: ((MessageEntity) -> Unit)? = null
    var onUnlockImageClick: ((MessageEntity) -> Unit)? = null
    var onRegenerateClick: ((MessageEntity) -> Unit)? = null

    /**
     * onMessagesUpdated runs as soon as submitList returns, which for ListAdapter can be before
     * the diff has been applied to the displayed list.
     */
    fun updateMessages(messages: List<MessageEntity>) {
        submitFilteredMessages(messages)
        onMessagesUpdated?.invoke()
    }

    fun submitFilteredMessages(messages: List<MessageEntity>) {
        // For example, [a, b(hidden), c] is submitted as [a, c], so hidden messages never get a
        // position.
        val filtered = messages.filterNot { it.isHiddenByUser }
        submitList(filtered.toList())
    }

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        val premiumEnabled =
            isPremium
        // The order of the branches decides conflicts: a user message always gets the text layout,
        // and the limit and image checks come before the topic check. A message flagged both as an
        // image and as a premium topic gets the image row even for a non-subscriber, and a
        // subscriber sees a premium topic as an ordinary character message.
        return when {
            message.sentByUser ->
                VIEW_TYPE_TEXT_MESSAGE

            message.isFinalMessage ->
                VIEW_TYPE_MESSAGE_LIMIT

            message.isIncludeImage ->
                VIEW_TYPE_PREMIUM_IMAGE

            message.isPremiumTopic && !premiumEnabled ->
                VIEW_TYPE_PREMIUM_TOPICS

            else ->
                VIEW_TYPE_CHARACTER_MESSAGE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {
        // Any unknown type falls back to the character layout, which matches the else branch in
        // getItemViewType.
        return when (viewType) {
            VIEW_TYPE_TEXT_MESSAGE ->
                MessageViewHolder(TextMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            VIEW_TYPE_PREMIUM_TOPICS ->
                MessageViewHolder(ItemCharacterMessagePremiumTopicsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            VIEW_TYPE_PREMIUM_IMAGE ->
                MessageViewHolder(ItemMessageImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            VIEW_TYPE_MESSAGE_LIMIT ->
                MessageViewHolder(ItemReachedLimitMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            else ->
                MessageViewHolder(CharacterMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {
        val data = getItem(position)
        // Required callbacks are read up front so a missing one fails at bind time
        val onReportClick = onReportClick
        val onShowed = onShowed
        val unlockImageUseCase = unlockImageUseCase
        onShowed(data)
        // Bind logic is chosen by the binding class the holder was created with, not by the view
        // type.
        when (val binding = holder.binding) {
            is TextMessageBinding -> {
                binding.messageText.text = data.message
            }

            is CharacterMessageBinding -> {
                // A message marked hidden after the last submit, for example by onReportClick, is
                // still in the current list, so its row collapses until the next filtered list
                // arrives; returning here also skips the avatar load.
                if (data.isHiddenByUser) {
                    binding.root.visibility =
                        View.GONE
                    return
                }
                // Holders are recycled, so a holder that was hidden for an earlier message must be
                // made visible again.
                binding.root.visibility =
                    View.VISIBLE
                // A blank text, such as "" or "  ", shows the typing animation in place of the
                // text and report controls.
                if (data.message.isBlank()) {
                    binding.animationTypingMessageCharacter.visibility =
                        View.VISIBLE
                    binding.tvMessageCharacter.visibility =
                        View.GONE
                    binding.layoutReport.visibility =
                        View.GONE
                } else {
                    binding.animationTypingMessageCharacter.visibility =
                        View.GONE
                    binding.tvMessageCharacter.visibility =
                        View.VISIBLE
                    binding.tvMessageCharacter.text =
                        data.message
                    // A disabled view does not fire its click listener, so the report toggle below
                    // responds only once the message is completed.
                    binding.tvMessageCharacter.isEnabled =
                        data.isCompleted
                    binding.tvMessageCharacter.isClickable =
                        data.isCompleted
                    // The toggle state lives in this bind only and is lost when the holder is
                    // rebound, which is why the report views are reset just below.
                    var isMessageWasClicked = false

                    binding.tvMessageCharacter.setOnClickListener {
                        isMessageWasClicked = !isMessageWasClicked
                        binding.layoutReport.visibility =
                            if (isMessageWasClicked) View.VISIBLE else View.GONE
                    }

                    // Every bind starts with the report panel closed and the icon dimmed to 0.5
                    // alpha.
                    binding.layoutReport.visibility =
                        View.GONE
                    binding.layoutReportButtons.visibility =
                        View.GONE
                    binding.reportIcon.visibility =
                        View.VISIBLE
                    binding.reportIcon.alpha = 0.5f
                    var isReportWasOpened = false
                    binding.reportButton.setOnClickListener {
                        onReportClick(
                            data
                        )
                    }
                    binding.hideButton.setOnClickListener {
                        onReportClick(
                            data
                        )
                    }
                    // Each tap flips the button row open or closed and sets the icon to full alpha
                    // or back to 0.5.
                    binding.reportIcon.setOnClickListener {
                        isReportWasOpened = !isReportWasOpened
                        binding.layoutReportButtons.visibility =
                            if (isReportWasOpened) View.VISIBLE else View.GONE
                        binding.reportIcon.alpha = if (isReportWasOpened) 1f else 0.5f
                    }
                }
                com.bumptech.glide.Glide.with(binding.root.context)
                    .load(data.characterAvatar)
                    .diskCacheStrategy(imageCacheStrategy())
                    .into(binding.avatarImage)
            }

            is ItemCharacterMessagePremiumTopicsBinding -> {
                binding.tvMessageCharacterPremiumTopics.text = data.message.maskLetters()
                com.bumptech.glide.Glide.with(binding.root.context)
                    .load(data.characterAvatar)
                    .diskCacheStrategy(imageCacheStrategy())
                    .into(binding.ivAvatarCharacterPremiumTopics)
                // When topicMode is 2, the whole row, its text and the extra label all open the
                // callback; otherwise only the upgrade button does. Because topicMode never
                // changes, a recycled holder never keeps listeners from the other mode.
                val usePopupTopics = topicMode == 2L
                if (usePopupTopics) {
                    binding.root.setOnClickListener {
                        onPremiumTopicsClick?.invoke()
                    }
                    binding.tvMessageCharacterPremiumTopics.setOnClickListener {
                        onPremiumTopicsClick?.invoke()
                    }
                    binding.textAdditional.setOnClickListener {
                        onPremiumTopicsClick?.invoke()
                    }
                }
                binding.btnUpgradePremiumTopics.setOnClickListener {
                    onPremiumTopicsClick?.invoke()
                }
            }

            is ItemReachedLimitMessageBinding -> {
                com.bumptech.glide.Glide.with(binding.root.context)
                    .load(data.characterAvatar)
                    .diskCacheStrategy(imageCacheStrategy())
                    .into(binding.ivAvatarLimitMessage)
                binding.btnChooseLimitMessage.setOnClickListener {
                    onChooseLimitClick?.invoke()
                }
                binding.btnUpgradeLimitMessage.setOnClickListener {
                    onUpgradeLimitClick?.invoke()
                }
                // The placeholders are swapped by plain text replacement, not by format arguments;
                // for example, name "Ann" and a limit of 20 put "Ann" and "20" in place of
                // %girlname and %limit_message.
                binding.tvMessageLimit.text = binding.root.context.getString(R.string.label_reached_limit)
                    .replace("%girlname", girlEntity.name)
                    .replace("%limit_message", ChatLimitHelper.messagesBeforeOffline.toString())
            }

            is ItemMessageImageBinding -> {
                   // An image row needs a non-null imageUrl; a null one throws here.
                   val imageUrl = data.imageUrl!!
                   com.bumptech.glide.Glide.with(binding.root.context)
                      .load(data.characterAvatar)
                      .diskCacheStrategy(imageCacheStrategy())
                      .into(binding.ivAvatarCharacterImageMessage)
                   // An image not yet opened goes to the overlay path or the unlock path; an
                   // opened one is shown directly.
                   val isPremiumImage = !unlockImageUseCase.isImageOpened(imageUrl)
                   if (isPremiumImage) {
                      // All three conditions must hold: the user is not subscribed, the config
                      // value equals 1, and the image's category is HOT. A subscriber always takes
                      // the unlock path below.
                      val showPremiumOverlay = !isPremium && RemoteConfigHelper.long("ARE_HOT_IMAGES_AVAIL_FOR_NON_SUB") == 1L && unlockImageUseCase.categoryFromUrl(imageUrl) == ImageCategory.HOT
                      if (showPremiumOverlay) {
                         binding.btnOpenImageMessage.root.visibility =
                            View.VISIBLE
                         if (RemoteConfigHelper.long("PREMIUM_BADGE_ON_CHAT_IMAGE") == 2L) {
                            binding.tvPremium.visibility =
                               View.VISIBLE
                         }
                         binding.btnOpenImageMessage.root.setOnClickListener {
                            onPremiumImageClick?.invoke(
                               imageUrl
                            )
                         }
                         binding.btnOpenImageMessage.priceText.text = unlockImageUseCase.priceOf(
                               imageUrl
                            ).toString()
                         // In this path the price container is hidden and the label centered, so
                         // the button shows without a price.
                         binding.btnOpenImageMessage.priceContainer.visibility =
                            View.GONE
                         binding.btnOpenImageMessage.priceLabel.gravity = Gravity.CENTER_HORIZONTAL
                         MessageViewHolder.loadImage(UnlockImageUseCase.resolveUrl(imageUrl), binding, onPremiumImageClick)
                      } else {
                         val isFree = data.isFreeImage
                         // The original URL is preloaded into Glide's cache, while the displayed
                         // image uses the URL from resolveUrl.
                         Glide.with(binding.root.context)
                            .load(imageUrl)
                            .diskCacheStrategy(imageCacheStrategy())
                            .preload()
                         binding.tvPremium.visibility =
                            View.GONE
                         binding.btnOpenImageMessage.root.visibility =
                            View.VISIBLE
                         // A free image shows the button without a price; a paid one shows the
                         // price from priceOf.
                         binding.btnOpenImageMessage.priceContainer.visibility =
                            if (isFree) View.GONE else View.VISIBLE
                         binding.btnOpenImageMessage.priceText.text = unlockImageUseCase.priceOf(imageUrl).toString()
                         MessageViewHolder.loadImage(UnlockImageUseCase.resolveUrl(imageUrl), binding, ImageClickListener(isFree, unlockImageUseCase, imageUrl, holder, onImageClick, onLockedImageClick))
                       }
                 } else {
                     binding.btnOpenImageMessage.root.visibility =
                        View.GONE
                     binding.tvPremium.visibility =
                        View.GONE
                     // Opened images load from the raw imageUrl rather than the resolved one, with
                     // no overlay or badge.
                     MessageViewHolder.loadImageNoPlaceholder(imageUrl, binding, onImageClick)
                 }
            }
        }
    }
    /**
     * Only the distinctness of these values matters; they go from getItemViewType to
     * onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_TEXT_MESSAGE = 649449
        private const val VIEW_TYPE_PREMIUM_TOPICS = 894392
        private const val VIEW_TYPE_PREMIUM_IMAGE = 9623412
        private const val VIEW_TYPE_MESSAGE_LIMIT = 967812
        private const val VIEW_TYPE_CHARACTER_MESSAGE = 639934
    }
}
