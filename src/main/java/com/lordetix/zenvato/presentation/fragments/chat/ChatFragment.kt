/*
 * Shows the chat screen for one character, whose entity comes from the navigation arguments. It
 * wires the message list, input box, toolbar buttons and adapter callbacks to ChatViewModel, then
 * redraws the view for each ChatState it collects. onResume starts that collection and either
 * marks the chat as a new character (NewGirlState) or starts it from its initial state.
 * renderState updates the adapter, status line, typing animation and level bar, and can open a
 * rating dialog gated by several remote-config thresholds. backClick decides between leaving and
 * showing the paywall, using a remote-config value and a counter kept in preferences.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.airbnb.lottie.LottieAnimationView
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import kotlinx.coroutines.launch
import analytics.Analytics
import app.chat.ChatState
import app.chat.ChatViewModel
import app.chat.ChatLambda
import app.chat.InitialState
import app.chat.MessageAdapter
import app.chat.MessageModel
import chat.NewGirlState
import chat.OfflineState
import chat.OnlineState
import chat.RefreshState
import chat.SubscriptionActivatedState
import chat.TypingState
import coins.toolbar.CoinsInToolbarViewModel
import com.lordetix.zenvato.databinding.FragmentChatBinding
import datasource.ContextDataSource
import datasource.GirlImageStorage
import datasource.PreferencesDataSource
import app.di.AppComponent
import app.di.AppComponent2
import extensions.navigateBack
import app.navigation.checkAllCategory as prepareImageRequest
import extensions.runOnView
import app.zenvato.loader.ViewModelFactoryImpl
import app.util.ChatLimitHelper
import paywall2.PaywallController
import appcontext.AppContextProvider
import appcontext.getApp
import app.paywall.PaywallViewModel
import app.navigation.navigateToGallery
import app.navigation.showMainFragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.usecase.UnlockImageUseCase
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers

class ChatFragment : Fragment() {

    /**
     * Set in onCreateView and cleared only in onDestroy, not onDestroyView. Most methods read it
     * with !!, so they throw if called before the view is inflated or after onDestroy.
     */
    var binding: FragmentChatBinding? = null

    /**
     * Counts non-blank messages sent by this fragment instance; OnlineState rendering compares it
     * with MESSAGES_BEFORE_ASK_REVIEW. It is not persisted, so it starts again at 0 whenever the
     * fragment is recreated.
     */
    private var messagesSent = 0
    /**
     * Copied from the showOpen argument in onViewCreated and passed to startChat, both for a new
     * character and for a chat still in InitialState.
     */
    private var isFirstOpen = false
    /**
     * Becomes true in onDestroyView. When this same instance gets a new view, onViewCreated uses
     * it to push SubscriptionActivatedState if a subscription is now active.
     */
    private var isViewDestroyed = false
    internal var cancellable: PaywallController? = null
    /**
     * Assigned in onAttach. The three view-model delegates below use it as their factory, so none
     * of them may be read before onAttach runs.
     */
    private lateinit var sessionManager: ViewModelFactoryImpl
    val factory get() = sessionManager
    private lateinit var unlockImageUseCase: UnlockImageUseCase
    val chatAdapter: MessageAdapter by lazy { MessageAdapter(this) }
    /**
     * Read lazily from the hosting activity; the cast throws if the fragment is hosted by anything
     * other than MainActivity.
     */
    private val appComponent: AppComponent by lazy {
        (requireActivity() as MainActivity).appComponent
    }

    /**
     * Stays null until the coroutine started in onCreate finishes loading it. Every paywall entry
     * point uses paywall?.let, so taps before loading completes do nothing.
     */
    internal var paywall: CaltaliaPaywall? = null

    val chatViewModel: ChatViewModel by viewModels { sessionManager }
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity; the other two view models belong to this fragment only.
     */
    val paywallViewModel: CoinsInToolbarViewModel by activityViewModels { sessionManager }
    internal val shopViewModel: PaywallViewModel by viewModels { sessionManager }

    var lastItemId: Long = -1L

    /**
     * Level page the user has reached, one page per 120 experience points. For example, exp 250
     * gives 250 / 120 + 1 = 3. updateLevelProgress compares new pages against it to detect a
     * level-up.
     */
    private var currentPage = 1
    /**
     * Read once when the fragment is constructed. Value 1 hides the level bar and layout, and only
     * value 2 lets updateLevelProgress do any work.
     */
    private val experimentVariant: Long = ChatLimitHelper.levelVariant()

    /**
     * Runs before onCreate, so the factory and use case are ready before any view model or the
     * adapter's use case is needed. The cast to AppComponent2 throws if the component is of
     * another type.
     */
    override fun onAttach(context: Context) {
        val appComponent2 = appComponent as AppComponent2
        sessionManager = appComponent2.viewModelFactory()
        appComponent2.messageRepositoryProvider.get()
        unlockImageUseCase = appComponent2.unlockImageUseCase()
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in the fragment's lifecycle scope, so loading is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            paywall = shopViewModel.loadPaywall()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val chatBinding = FragmentChatBinding.inflate(inflater, container, false)
        binding = chatBinding
        return chatBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analyticsBundle = Bundle()
        analyticsBundle.putInt("item", 1)
        Analytics.getInstance().logEvent(analyticsBundle, "screen_chat")

        val girl = ChatFragmentArgs.fromBundle(requireArguments()).character
        chatViewModel.currentGirl = girl
        // Sets the starting page from the character's stored experience, so a level-up is only
        // reported for pages above it.
        currentPage = girl.exp / 120 + 1
        val levelRightNow = girl.exp

        isFirstOpen = ChatFragmentArgs.fromBundle(requireArguments()).showOpen

        val b = binding!!

        // No item animator, so the frequent full rebinds from updateAdapter redraw without change
        // animations.
        b.rvChat.itemAnimator = null
        // reverseLayout is true, so adapter position 0 is drawn at the bottom. This is why
        // scrollToBottom scrolls to position 0 and refreshAdapter rebinds item 0.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        layoutManager.isItemPrefetchEnabled = true
        b.rvChat.layoutManager = layoutManager
        // Passing true removes and recycles any views already held by the RecyclerView before the
        // adapter is attached.
        b.rvChat.swapAdapter(chatAdapter, true)

        b.tvNameChat.text = girl.name

        val avatarRequest = Glide.with(requireContext()).load(girl.avatarUrl)
        prepareImageRequest()
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, so
        // reopening the chat can reuse the cached avatar.
        avatarRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(b.ivAvatarChat)

        val subscription = chatViewModel.isUserHaveSubscription()

        if (subscription) {
            (b.toolbarBtnPremium.lottiePremium as LottieAnimationView).visibility = View.GONE
        }

        b.tvCountFreeMessagesChat.visibility = View.GONE

        // Limit number of symbols in EditText input
        val filterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(300))
        // Caps user input at 300 characters; longer pasted text is cut to that length.
        b.etInputChat.filters = filterArray

        if (experimentVariant == 1L) {
            b.pbLevel.visibility = View.GONE
            b.levelLayout.visibility = View.GONE
        } else {
            // Returning true for down and move events consumes them, so the user cannot drag the
            // level bar; other events fall through.
            b.pbLevel.setOnTouchListener { _, event ->
                event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
            }
        }

        (b.toolbarBtnOpenShop.container as ConstraintLayout).setOnClickListener {
            showMainFragment(0)
        }

        // Only true when this instance already had a view destroyed, for example when coming back
        // to the chat, and the user has subscribed since.
        if (isViewDestroyed && chatViewModel.isUserHaveSubscription()) {
            chatViewModel.chatState.value = SubscriptionActivatedState
        }

        // The gallery button is shown only for characters that are not generated; the avatar tap
        // below follows the same rule.
        b.btnGalleryChat.visibility = if (!girl.isGenerated) View.VISIBLE else View.GONE

        lifecycleScope.launch {
            // Every emission re-checks the subscription, so the premium button and free-message
            // counter are hidden as soon as a subscription appears.
            chatViewModel.subscriptionState.collect { hidePremiumButton() }
        }

        b.previousScreenChat.setOnClickListener {
            backClick()
        }

        // Blank input is ignored. Otherwise the counter goes up and the field is cleared before
        // the text is handed to the view model.
        b.btnSendChat.setOnClickListener {
            val text = binding!!.etInputChat.text.toString()
            if (text.isNotBlank()) {
                messagesSent++
                binding!!.etInputChat.text.clear()
                chatViewModel.sendMessage(text)
            }
        }

        // Adapter events are routed to the view model or the paywall; the list is not changed here
        // directly.
        chatAdapter.onMessagesUpdated = { refreshAdapter() }
        chatAdapter.onImageLoaded = { scrollToBottom() }
        chatAdapter.onPremiumTopicClick = {
            paywall?.let { shopViewModel.showPaywall(requireActivity(), it) }
        }
        // The free-message limit item's buttons open the paywall, as a premium topic does.
        chatAdapter.onChooseLimitClick = chatAdapter.onPremiumTopicClick
        chatAdapter.onUpgradeLimitClick = chatAdapter.onPremiumTopicClick
        chatAdapter.onLikeClick = { message -> chatViewModel.likeMessage(message) }
        chatAdapter.onDislikeClick = { message -> chatViewModel.dislikeMessage(message) }
        chatAdapter.onSubscriptionChanged = { hidePremiumButton() }
        chatAdapter.onUnlockImageClick = { message -> chatViewModel.unlockImage(message) }
        chatAdapter.onRegenerateClick = { message -> chatViewModel.regenerateMessage(message) }
        chatAdapter.unlockImageUseCase = unlockImageUseCase
        chatAdapter.onImageClick = ChatLambda(this, 7)
        chatAdapter.onPremiumImageClick = ChatLambda(this, 9)

        (b.toolbarBtnPremium.lottiePremium as LottieAnimationView).setOnClickListener {
            paywall?.let { shopViewModel.showPaywall(requireActivity(), it) }
        }

        b.btnGalleryChat.setOnClickListener {
            navigateToGallery(girl)
        }

        // Touching the list clears focus from the input box. Returning false leaves the touch to
        // the RecyclerView, so scrolling still works.
        b.rvChat.setOnTouchListener { _, _ ->
            refreshChat()
            false
        }

        if (!girl.isGenerated) {
            b.ivAvatarChat.setOnClickListener {
                // Opens the character overview, passing the same entity under the "character" key.
                findNavController().navigate(R.id.characterOverviewFragment, bundleOf("character" to girl))
            }
        }

        b.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        val id = girl.id
        val workManager = WorkManager.getInstance(
            (chatViewModel.notificationRepository.dataSource as ContextDataSource).context
        )
        // Cancels any pending in-app notification work for this character; the unique work names
        // are built from her id.
        workManager.cancelUniqueWork("InAppNotificationWorkManager$id")
        workManager.cancelUniqueWork("InAppImageNotificationWorkManager$id")

        val girlDao = chatViewModel.girlDao
        // The !! throws NullPointerException when the character is not in the DAO, and the catch
        // then reads her again and updates only if found. Only the try path also resets the view
        // model's copy of unreadMessageCount.
        try {
            val girlById = girlDao.getGirlById(girl.id)!!
            girlById.unreadMessageCount = 0
            girlById.wasChatOpened = true
            chatViewModel.currentGirl.unreadMessageCount = 0
            girlDao.updateGirl(girlById)
        } catch (e: NullPointerException) {
            val girlById = girlDao.getGirlById(girl.id)
            if (girlById != null) {
                girlById.unreadMessageCount = 0
                girlById.wasChatOpened = true
                girlDao.updateGirl(girlById)
            }
        }
    }

    /**
     * Called for every state collected in onResume. The girl parameter is always the character
     * from the navigation arguments.
     */
    private suspend fun renderState(state: ChatState, girl: NewGirlEntity) {
        when (state) {
            is NewGirlState -> {
                checkMainActivity()
                val firstOpen = isFirstOpen
                // Disables the send button while the view model reports processing and enables it
                // again afterwards.
                val onProcessing: (Boolean) -> Unit = { isProcessing ->
                    binding?.btnSendChat?.isClickable = !isProcessing
                }
                chatViewModel.currentGirl = girl
                // Launched in the view model's scope, so starting the chat continues even if this
                // fragment's lifecycle ends.
                chatViewModel.viewModelScope.launch {
                    chatViewModel.startChat(girl, firstOpen, onProcessing)
                }

                // Remove the cached avatar, image and blurred image of the current girl
                val id = chatViewModel.currentGirl.id
                val imageStorage = chatViewModel.imageStorage as GirlImageStorage
                val avatarPath = imageStorage.avatarPath(id)
                val imagePath = imageStorage.imagePath(id)
                imageStorage.deleteFile(avatarPath)
                imageStorage.deleteFile(imagePath)
                // The blurred image path is the image path with ".webp" replaced by "-blur.webp";
                // for example, "g/7.webp" becomes "g/7-blur.webp". A path without ".webp" is left
                // unchanged by replace.
                imageStorage.deleteFile(imagePath.replace(".webp", "-blur.webp"))

                // History is cleared on the IO dispatcher in the view model's scope, alongside the
                // startChat coroutine launched above.
                chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                    chatViewModel.clearChatHistory()
                }
                refreshChat()
            }

            is SubscriptionActivatedState -> {
                // Tells the adapter about the subscription before the chat is reloaded, so
                // rebinding reflects the new status.
                chatAdapter.hasSubscription = chatViewModel.isUserHaveSubscription()
                checkMainActivity()
                val onProcessing: (Boolean) -> Unit = { isProcessing ->
                    binding?.btnSendChat?.isClickable = !isProcessing
                }
                chatViewModel.viewModelScope.launch {
                    chatViewModel.reloadChat(girl, onProcessing)
                }
                updateAdapter()
            }

            is OnlineState -> {
                val b = binding!!
                // The adapter gets the state's message list before a full rebind; the send button
                // is enabled again and the status shows online.
                chatAdapter.updateMessages(state.messages)
                updateAdapter()
                b.btnSendChat.isClickable = true
                b.tvStatusChat.text = getString(R.string.label_online)
                b.tvStatusChat.visibility = View.VISIBLE
                b.tvStatusChat.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_1))
                b.animationTypingChat.pauseAnimation()
                b.animationTypingChat.visibility = View.INVISIBLE
                b.tvTypingChat.visibility = View.INVISIBLE
                val main = requireActivity() as MainActivity
                // The level bar is driven by the view model's current character, not by the girl
                // argument.
                updateLevelProgress(chatViewModel.currentGirl.exp)

                checkMainActivity()
                val messages = state.messages
                // The first message is the one at adapter position 0, the bottom of the list. No
                // review prompt is considered when that message is a premium topic or contains an
                // image.
                if (messages.isNotEmpty() && !messages.first().isPremiumTopic
                    && !messages.first().isIncludeImage
                ) {
                    // Each threshold below follows the same rule: a remote value of 0, or an
                    // IllegalStateException, falls back to the local default. The cast throws if
                    // that default is missing or not a Long.
                    var showReviewDialog: Long
                    try {
                        showReviewDialog = FirebaseRemoteConfig.getInstance()["IS_SHOW_REVIEW_DIALOG"].asLong()
                        if (showReviewDialog == 0L) {
                            showReviewDialog = RemoteConfigHelper.defaults["IS_SHOW_REVIEW_DIALOG"] as Long
                        }
                    } catch (e: IllegalStateException) {
                        showReviewDialog = RemoteConfigHelper.defaults["IS_SHOW_REVIEW_DIALOG"] as Long
                    }
                    // Only the value 2 enables the rating prompt; every other value skips it.
                    if (showReviewDialog == 2L) {
                        var sessionsBeforeReview: Long
                        try {
                            sessionsBeforeReview =
                                FirebaseRemoteConfig.getInstance()["IS_SHOW_REVIEW_DIALOG_IN_SESSION"].asLong()
                            if (sessionsBeforeReview == 0L) {
                                sessionsBeforeReview =
                                    RemoteConfigHelper.defaults["IS_SHOW_REVIEW_DIALOG_IN_SESSION"] as Long
                            }
                        } catch (e: IllegalStateException) {
                            sessionsBeforeReview =
                                RemoteConfigHelper.defaults["IS_SHOW_REVIEW_DIALOG_IN_SESSION"] as Long
                        }
                        val sessionPrefs = AppContextProvider.getApp()
                            .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                        // The stored session number must have reached the threshold. For example,
                        // with a threshold of 3, sessions 1 and 2 skip the prompt and session 3
                        // continues.
                        if (sessionsBeforeReview <= sessionPrefs.getLong("KEY_SESSION_NUMBER", 0L)) {
                            var girlsBeforeReview: Long
                            try {
                                girlsBeforeReview =
                                    FirebaseRemoteConfig.getInstance()["IS_SHOW_REVIEW_DIALOG_IN_GIRL"].asLong()
                                if (girlsBeforeReview == 0L) {
                                    girlsBeforeReview =
                                        RemoteConfigHelper.defaults["IS_SHOW_REVIEW_DIALOG_IN_GIRL"] as Long
                                }
                            } catch (e: IllegalStateException) {
                                girlsBeforeReview =
                                    RemoteConfigHelper.defaults["IS_SHOW_REVIEW_DIALOG_IN_GIRL"] as Long
                            }
                            val girlPrefs = AppContextProvider.getApp()
                                .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                            // The same check is then made against the number of characters the
                            // user has created.
                            if (girlsBeforeReview <= girlPrefs.getLong("KEY_NUMBER_OF_CREATED_GIRL", 0L)) {
                                val sentCount = messagesSent
                                var messagesBeforeReview: Long
                                try {
                                    messagesBeforeReview =
                                        FirebaseRemoteConfig.getInstance().getLong("MESSAGES_BEFORE_ASK_REVIEW")
                                    if (messagesBeforeReview == 0L) {
                                        messagesBeforeReview =
                                            RemoteConfigHelper.defaults["MESSAGES_BEFORE_ASK_REVIEW"] as Long
                                    }
                                } catch (e: IllegalStateException) {
                                    messagesBeforeReview =
                                        RemoteConfigHelper.defaults["MESSAGES_BEFORE_ASK_REVIEW"] as Long
                                }
                                // The prompt also requires enough messages sent in this fragment,
                                // no "rating" flag saved in preferences, and the view model not
                                // having shown it yet.
                                if (sentCount >= messagesBeforeReview.toInt()
                                    && !(chatViewModel.ratingRepository.dataSource as PreferencesDataSource)
                                        .preferences.sharedPreferences.getBoolean("rating", false)
                                    && !chatViewModel.isRatingDialogShown
                                ) {
                                    // The activity-level flag is set as soon as the dialog is
                                    // shown, so at most one rating dialog appears per MainActivity
                                    // instance.
                                    if (!(requireActivity() as MainActivity).reviewDialogShown) {
                                        val ratingHelper = ChatLimitHelper()
                                        val activity = requireActivity()
                                        val userRatedAppCallBack: () -> Unit = {
                                            chatViewModel.isRatingDialogShown = true
                                        }
                                        val sendReview: (Float) -> Unit = { rating ->
                                            chatViewModel.sendReview(rating)
                                        }
                                        val dialogView =
                                            activity.layoutInflater.inflate(R.layout.dialog_rating, null)
                                        val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialog)
                                            .setView(dialogView).create()
                                        // Not cancelable, so the dialog closes only through the
                                        // close icon or by choosing a rating.
                                        dialog.setCancelable(false)
                                        val closeButton =
                                            dialogView.findViewById<AppCompatImageView>(R.id.ivCloseRateDialog)!!
                                        dialogView.findViewById<RatingBar>(R.id.ratingBarRating)!!
                                            .setOnRatingBarChangeListener { _, rating, _ ->
                                                dialog.dismiss()
                                                // Four stars or more opens the store page and marks
                                                // the rating as done in the view model. Lower
                                                // ratings are sent through sendReview instead.
                                                if (rating >= 4f) {
                                                    ratingHelper.openStorePage(activity)
                                                    userRatedAppCallBack()
                                                } else {
                                                    sendReview(rating)
                                                }
                                            }
                                        closeButton.setOnClickListener { dialog.dismiss() }
                                        dialog.show()
                                        (requireActivity() as MainActivity).reviewDialogShown = true
                                    }
                                }
                            }
                        }
                    }
                }
                // Adds a layout listener, so every later layout change of the list scrolls it back
                // to position 0, the bottom.
                binding!!.rvChat.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scrollToBottom() }
            }

            is TypingState -> {
                checkMainActivity()
                chatAdapter.updateMessages(state.messages)
                updateAdapter()
                val b = binding!!
                b.btnSendChat.isClickable = false
                b.tvStatusChat.visibility = View.INVISIBLE
                b.animationTypingChat.visibility = View.VISIBLE
                b.animationTypingChat.playAnimation()
                b.tvTypingChat.visibility = View.VISIBLE
                lifecycleScope.launch {
                    scrollToBottom()
                }
                binding!!.rvChat.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scrollToBottom() }
            }

            is RefreshState -> {
                // Messages are reloaded through the view model using a context, then the whole
                // list is rebound.
                chatViewModel.refreshMessages(requireContext())
                updateAdapter()
                binding!!.rvChat.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scrollToBottom() }
            }

            is OfflineState -> {
                checkMainActivity()
                val b = binding!!
                b.btnSendChat.isClickable = false
                b.tvStatusChat.text = getString(R.string.label_offline)
                b.tvStatusChat.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_0))
                b.tvStatusChat.visibility = View.VISIBLE
                b.tvTypingChat.visibility = View.INVISIBLE
                b.animationTypingChat.visibility = View.INVISIBLE
                // Locks the state's message list while the adapter takes it.
                synchronized(state.messages) {
                    chatAdapter.updateMessages(state.messages)
                }
                lifecycleScope.launch {
                    scrollToBottom()
                }
                updateAdapter()
                binding!!.rvChat.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scrollToBottom() }
            }

            else -> {}
        }
    }

    /**
     * Hides both the premium button and the free-message counter when a subscription is active;
     * without a subscription it changes nothing.
     */
    fun hidePremiumButton() {
        if (chatViewModel.isUserHaveSubscription()) {
            (binding!!.toolbarBtnPremium.lottiePremium as LottieAnimationView).visibility = View.GONE
            binding!!.tvCountFreeMessagesChat.visibility = View.GONE
        }
    }

    /**
     * Position 0 is the bottom because of the reversed layout. Any exception is only logged, so
     * callers never fail on a scroll.
     */
    private fun scrollToBottom() {
        try {
            binding!!.rvChat.scrollToPosition(0)
        } catch (e: Exception) {
            Log.d("tag_scroll", "scrollToEndException = $e")
        }
    }

    /**
     * Rebinds only item 0, the bottom-most message; the adapter calls this through
     * onMessagesUpdated.
     */
    fun refreshAdapter() {
        try {
            runOnView(this) {
                chatAdapter.notifyItemChanged(0)
            }
        } catch (e: Exception) {
            Log.d("error_tag", "updateAdapter error = ${e.message}")
        }
    }

    /**
     * Rebinds every item. Exceptions are logged and not rethrown.
     */
    private fun updateAdapter() {
        try {
            runOnView(this) {
                chatAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Log.d("error_tag", "updateAdapter error = ${e.message}")
        }
    }

    /**
     * After marking the view as destroyed, the paywall controller is cancelled and the view model
     * is detached from the activity. Any exception from the cast or the detach is ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        isViewDestroyed = true
        cancellable?.cancel()

        try {
            chatViewModel.detach(activity as MainActivity)
        } catch (_: Exception){}
    }

    /**
     * binding is cleared here rather than in onDestroyView, so code using binding!! keeps working
     * between the two callbacks.
     */
    override fun onDestroy() {
        val main = requireActivity() as MainActivity
        binding = null
        super.onDestroy()
    }

    /**
     * The premium animation is only paused for users without a subscription; for subscribers the
     * button is already hidden.
     */
    override fun onPause() {
        super.onPause()
        if (!chatViewModel.isUserHaveSubscription()) {
            (binding!!.toolbarBtnPremium.lottiePremium as LottieAnimationView).pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // The character is read again from the arguments, so it is the same entity that
        // onViewCreated used.
        val girl: NewGirlEntity = ChatFragmentArgs.fromBundle(requireArguments()).character

        lifecycleScope.launch {
            // Starts a collector in the fragment's lifecycle scope; every state it receives goes
            // through renderState with the argument character.
            chatViewModel.chatState.collect { renderState(it, girl) }
        }

        if (!chatViewModel.isUserHaveSubscription()) {
            (binding!!.toolbarBtnPremium.lottiePremium as LottieAnimationView).playAnimation()
        }
        // A different character id from the view model's current one means a new chat. Otherwise a
        // chat still in InitialState is started with the isFirstOpen flag.
        if (girl.id != chatViewModel.currentGirl.id) {
            chatViewModel.chatState.value = NewGirlState
        } else if (chatViewModel.chatState.value == InitialState.INSTANCE) {
            // A chat opened for the first time: her stored messages and the greeting are loaded.
            chatViewModel.viewModelScope.launch { chatViewModel.startChat(girl, isFirstOpen) { binding?.btnSendChat?.isClickable = !it } }
        }

        updateAdapter()
    }

    /**
     * Subscribers always go back. For other users, SHOW_PAYWALL_ON_BACK_CHAT is read with the same
     * rule as before (0 or IllegalStateException uses the default), and only 2 enables the paywall
     * variants.
     */
    fun backClick() {
        refreshChat()

        if (chatViewModel.isUserHaveSubscription()) {
            navigateBack(this)
        } else {
            val the_action = try {
                val configValue = FirebaseRemoteConfig.getInstance()["SHOW_PAYWALL_ON_BACK_CHAT"].asLong()
                if (configValue == 0L) {
                    RemoteConfigHelper.defaults["SHOW_PAYWALL_ON_BACK_CHAT"] as Long
                } else {
                    configValue
                }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.defaults["SHOW_PAYWALL_ON_BACK_CHAT"] as Long
            }
            when (the_action) {
                2L -> {
                    val prefs = AppContextProvider.getApp().appPrefs
                    // BACK_FROM_CHAT_TIMES counts back presses. When nothing is stored, it
                    // defaults to the variant number itself.
                    val num = prefs.sharedPreferences.getInt(
                        "BACK_FROM_CHAT_TIMES",
                        ChatLimitHelper.backPaywallVariant().toInt()
                    )

                    // Variant 1 shows the paywall on every back press without leaving. Variants 2
                    // and 3 leave and increment the counter until it equals the variant number,
                    // and then show the paywall instead. For example, with variant 2 and a stored
                    // 1, the first back leaves and stores 2, and the next back shows the paywall.
                    when (ChatLimitHelper.backPaywallVariant()) {
                        1L -> {
                            lifecycleScope.launch {
                                paywall?.let { shopViewModel.showPaywall(requireActivity(), it) }
                            }
                        }

                        2L -> {
                            if (num == 2) {
                                lifecycleScope.launch {
                                    paywall?.let { shopViewModel.showPaywall(requireActivity(), it) }
                                }
                            } else {
                                navigateBack(this)

                                // Incrementing counter
                                AppContextProvider.getApp().appPrefs.setBackFromChatTimes(num + 1)
                            }
                        }

                        3L -> {
                            if (num == 3) {
                                lifecycleScope.launch {
                                    paywall?.let { shopViewModel.showPaywall(requireActivity(), it) }
                                }
                            } else {
                                navigateBack(this)

                                // Incrementing counter
                                AppContextProvider.getApp().appPrefs.setBackFromChatTimes(num + 1)
                            }
                        }

                        else -> {
                            navigateBack(this)
                        }
                    }

                    // This runs after the branch above. With variant 3 and a stored 4, the back
                    // press leaves and stores 5, and this then resets the counter to 1.
                    if (num > 3) {
                        AppContextProvider.getApp().appPrefs.setBackFromChatTimes(1)
                    }
                }

                else -> {
                    navigateBack(this)
                }
            }
        }
    }

    /**
     * Does nothing unless experimentVariant is 2. For example, exp 365 gives page 365 / 120 + 1 =
     * 4 and bar progress 365 % 120 = 5.
     */
    suspend fun updateLevelProgress(experienceRightNow: Int) {
        if (experimentVariant != 2L) {
            return
        }
        val newPage = (experienceRightNow / 120) + 1

        // Same or lower page: only the indicator is updated and no level-up is reported.
        if (newPage <= currentPage) {
            updatePageIndicator(experienceRightNow)
            return
        }
        // currentPage is updated before the saved-state check. A level-up skipped because state
        // was saved is therefore not replayed later.
        currentPage = newPage

        if (childFragmentManager.isStateSaved) {
            return
        }

        // On level-up, the first callback makes the confetti animation visible and plays it,
        // provided the view still exists.
        chatViewModel.handleLevelUp({ _ ->
            binding?.animConfetti?.let {
                it.visibility = View.VISIBLE
                it.playAnimation()
            }
        }, {})

        updatePageIndicator(experienceRightNow)

        val nextPageIndicator = experienceRightNow % 120

        // Sets the same value as updatePageIndicator, but directly instead of in a launched
        // coroutine.
        binding!!.pbLevel.progress = nextPageIndicator
    }

    /**
     * Despite its name, this only clears focus from the input box; it is called from list touches,
     * backClick and NewGirlState.
     */
    fun refreshChat() {
        runOnView(this) {
            binding?.etInputChat?.clearFocus()
        }
    }

    /**
     * Splits experience into the bar value and the level label. For example, 250 gives progress 10
     * and label "3".
     */
    fun updatePageIndicator(experienceRightNow: Int) {
        val pageIndicatorExp = experienceRightNow % 120
        lifecycleScope.launch {
            binding?.pbLevel?.progress = pageIndicatorExp
        }
        binding!!.tvLevel.text = (experienceRightNow / 120 + 1).toString()
    }

    /** Asks again for the character's opening messages, with the chat as it is stored. */
    suspend fun updateCharacterIntro() = chatViewModel.reloadChat(chatViewModel.currentGirl) {}

    /**
     * Fire-and-forget wrapper that runs updateCharacterIntro in the fragment's lifecycle scope.
     */
    fun getCharacterIntro() = lifecycleScope.launch { updateCharacterIntro() }

    fun checkMainActivity() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // fails in that case.
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.javaClass
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0

        /**
         * Lets code outside the fragment force a full list rebind through the private
         * updateAdapter.
         */
        fun refreshChatList(fragment: ChatFragment) = fragment.updateAdapter()

        /**
         * Maps a stored message to a role and its content. The role is "user" for messages the
         * user sent and "model" otherwise; the content is the image URL's string form for image
         * messages and the text for all others.
         */
        fun toMessageModel(entity: MessageEntity): MessageModel {
            return MessageModel(
                if (entity.sentByUser) "user" else "model",
                if (entity.isIncludeImage) entity.imageUrl.toString() else entity.message
            )
        }
    }
}
