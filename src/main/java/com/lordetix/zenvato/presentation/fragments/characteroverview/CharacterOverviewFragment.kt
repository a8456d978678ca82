/*
 * Shows a summary card for one character received through navigation arguments: name, avatar,
 * role, unread-message and online indicators, and a grid of gallery categories. onAttach injects
 * the factory before the shared view model is first read. onViewCreated then assigns the
 * character, builds the category list, fills the views and wires the listeners. Taps lead to chat,
 * a gallery screen, the billing screen or a rewarded-ad dialog. The character and the category
 * list are the mutable state these paths share, and the reward flow rewrites both before opening
 * the gallery.
 */
package com.lordetix.zenvato.presentation.fragments.characteroverview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.checkIfFragmentAttached
import com.lordetix.zenvato.data.openMain
import com.lordetix.zenvato.data.preloadImages
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentCongratulationBinding
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.dialogs.DeleteDialog
import com.lordetix.zenvato.presentation.dialogs.GalleryHintDialog
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.CategoryAdapter
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class CharacterOverviewFragment : Fragment() {

    /**
     * Filled by component.inject in onAttach; it must be set before viewModel is first read,
     * because the activityViewModels lambda reads it then.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Lazy so requireActivity is only called once the fragment is attached, inside onAttach.
     */
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    /**
     * Scoped to the host activity, so the same view model instance is shared with other fragments
     * of that activity.
     */
    private val viewModel: CharacterOverviewViewModel by activityViewModels { factory }

    private var _binding: FragmentCongratulationBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FragmentCongratulationBinding
        get() = _binding!!

    private lateinit var categoryAdapter: CategoryAdapter

    /**
     * Starts with CATEGORY_MAIN, so index 0 in addCategory is a no-op the first time; adapter
     * click positions index into this list.
     */
    private val listCategories = mutableListOf(Categories.CATEGORY_MAIN)

    /**
     * Only the index is passed, so the list follows enum order; indexes past 3 match no branch and
     * add nothing.
     */
    private fun addCategories() {
        Categories.values().forEachIndexed { i, _ ->
            addCategory(i)
        }
    }

    /**
     * The contains checks keep each category once, so repeated calls, for example when the view is
     * recreated while this field survives, add no duplicates.
     */
    private fun addCategory(item: Int) {
        when (item) {
            0 -> {
                if (!listCategories.contains(Categories.CATEGORY_MAIN)) listCategories.add(
                    Categories.CATEGORY_MAIN
                )
            }

            1 -> {
                if (!listCategories.contains(Categories.CATEGORY_COSTUME)) listCategories.add(
                    Categories.CATEGORY_COSTUME
                )
            }

            2 -> {
                if (!listCategories.contains(Categories.CATEGORY_BEACH)) {
                    listCategories.add(Categories.CATEGORY_BEACH)
                    // openByAd lives on the enum constant, a process-wide singleton, so this write
                    // affects every later reader of CATEGORY_BEACH; it is set only when beach is
                    // first added.
                    Categories.CATEGORY_BEACH.openByAd = !character.beachGallery
                }
            }

            3 -> {
                if (!listCategories.contains(Categories.CATEGORY_HOT)) listCategories.add(
                    Categories.CATEGORY_HOT
                )
            }

        }
    }

    /**
     * Must be assigned before addCategories, because addCategory reads beachGallery for the beach
     * entry.
     */
    private lateinit var character: NewGirlEntity

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that factory is ready before any code that
        // resolves the view model.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCongratulationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because every following call reads character.
        character = CharacterOverviewFragmentArgs.fromBundle(requireArguments()).character
        addCategories()
        setFields(character)
        initView()
        setOnClickListeners(character)
        viewModel.setImageToCategories(character.imageUrl)
        viewModel.loadReward(requireActivity())
    }

    private fun openChat() {
        val repeatPrompt = RemoteConfigHelper.repeatPromptAvailableChat == 2L
        val bundle = Bundle().apply {
            putParcelable("character", character)
            putBoolean("isWentFromNotification", repeatPrompt)
            putString("query", "")
        }
        val isUserHaveSubscription = viewModel.isUserHaveSubscription()
        val availableByAd = RemoteConfigHelper.interStrategy()
        // Both branches navigate to the same chat destination with the same bundle.
        if (!isUserHaveSubscription && availableByAd != 2L) {
            findNavController().navigate(R.id.chatFragment, bundle)
        } else findNavController().navigate(R.id.chatFragment, bundle)
    }

    /**
     * Requests the gallery items, then warms the image cache for those whose URL contains the
     * category tag as a whole word: a tag t matches ".../t/1.jpg" but not ".../tx/1.jpg".
     * collectLatest cancels the previous pass on each new emission and keeps collecting until
     * lifecycleScope is cancelled or the flow completes.
     */
    private fun preloadGalleryImages(category: String) {
        lifecycleScope.launch {
            viewModel.getGalleryItems(character.imageUrl)
            val regex = Regex("\\b$category\\b")
            viewModel.state.collectLatest { list ->
                list.forEach { item ->
                    if (regex.containsMatchIn(item.imageUrl)) checkIfFragmentAttached {
                        // Skipped when the fragment is no longer attached.
                        preloadImages(this, item.imageUrl)
                    }
                }
            }
        }
    }

    /**
     * position indexes Categories.values(), not listCategories; the two agree because
     * addCategories builds the list in enum order. A remote value of 2 selects the V2 gallery, and
     * any other value selects the default gallery.
     */
    internal fun goToGallery(position: Int) {
        val galleryApiTest = RemoteConfigHelper.galleryScreen
        val galleryFragment = when (galleryApiTest) {
            1L -> R.id.galleryFragment
            2L -> R.id.galleryV2Fragment
            else -> R.id.galleryFragment
        }
        val category = Categories.values()[position].tag
        preloadGalleryImages(category)
        findNavController().navigate(
            galleryFragment, Bundle().apply {
                putParcelable("character", character)
                putString("baseImageUrl", character.imageUrl)
                putInt("typePosition", position)
            }
        )
    }

    /**
     * Generated characters get no category grid. The click handler routes taps this way:
     * subscribers always open the gallery; non-subscribers tapping a VIP category go to billing
     * with a "gallery_" tag; an ad-unlockable category opens directly if beachGallery is already
     * true, otherwise it shows the reward dialog; anything else opens the gallery. Example: a
     * non-subscriber taps beach while openByAd is true and beachGallery is false, so
     * showRewardDialog(position) runs.
     */
    private fun initRecyclerAdapter() {
        if (character.isGenerated) return
        lifecycleScope.launch {
            val isUserHaveSubscription = viewModel.isUserHaveSubscription()
            categoryAdapter =
                CategoryAdapter(isUserHaveSubscription, character.beachGallery, true).apply {
                    setItems(listCategories)
                }
            binding.rvGalleryTypeCompleted.adapter = categoryAdapter
            binding.rvGalleryTypeCompleted.layoutManager =
                GridLayoutManager(requireContext(), 2)
            categoryAdapter.setOnItemClickListener(object : CategoryAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    if (viewModel.isUserHaveSubscription()) {
                        goToGallery(position)
                    } else if (!viewModel.isUserHaveSubscription() && (listCategories[position].isVip)) {
                        FirebaseLog.itemEvents("sub_gallery_" + listCategories[position].tag)
                        this@CharacterOverviewFragment.showBillingFragment("gallery_" + listCategories[position].tag)
                    } else if (!viewModel.isUserHaveSubscription() && listCategories[position].openByAd) {
                        FirebaseLog.itemEvents("click_beach")
                        if (character.beachGallery) {
                            goToGallery(position)
                        } else {
                            showRewardDialog(position)
                        }
                    } else {
                        goToGallery(position)
                    }
                }
            })
        }
    }

    /**
     * Replays the shake every 5000 ms while the fragment is visible; the loop stops at the first
     * check after it becomes hidden, and lifecycleScope cancels the pending delay on destroy.
     */
    private fun initNotificationAnimation() {
        val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.shake)
        lifecycleScope.launch {
            while (isVisible) {
                binding.itemCardCongratulation.resultNotificationImg.startAnimation(animation)
                delay(5000)
            }
        }
    }

    /**
     * Same 5000 ms loop as the notification shake, applied to the chat button with the enlarge
     * animation.
     */
    private fun initBtnAnimation() {
        val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.enlarge)
        lifecycleScope.launch {
            while (isVisible) {
                binding.itemCardCongratulation.resultBtnChat.startAnimation(animation)
                delay(5000)
            }
        }
    }

    /**
     * An empty chat history shows "1" unread with visible icons and starts the shake. Otherwise
     * the icons turn gray and "0" is shown, and they are made visible only when the remote flag
     * equals 2. Separately, a non-subscriber with zero or fewer free messages left is shown as
     * offline in grey.
     */
    private fun showNotificationOrNot() {
        val color = ContextCompat.getColor(requireContext(),R.color.grey_2)
        lifecycleScope.launch {
            val isEmpty = viewModel.isHistoryEmpty(character)
            if (isEmpty) {
                binding.itemCardCongratulation.apply {
                    binding.itemCardCongratulation.nMessageCompleted.text =
                        getString(R.string.n_unread_message, "1")
                    resultNotificationImg.visibility = View.VISIBLE
                    resultMessageImg.visibility = View.VISIBLE
                    nMessageCompleted.visibility = View.VISIBLE
                }
                initNotificationAnimation()
            } else {
                binding.itemCardCongratulation.apply {
                    binding.itemCardCongratulation.resultNotificationImg.setImageResource(R.drawable.ic_notification_completed_gray)
                    binding.itemCardCongratulation.resultMessageImg.setImageResource(R.drawable.ic_message_completed_gray)
                    binding.itemCardCongratulation.nMessageCompleted.text =
                        getString(R.string.n_unread_message, "0")
                }
                if (RemoteConfigHelper.showGirlMessagesNotif() == 2L) {
                    binding.itemCardCongratulation.apply {
                        binding.itemCardCongratulation.resultNotificationImg.visibility = View.VISIBLE
                        binding.itemCardCongratulation.resultMessageImg.visibility = View.VISIBLE
                        binding.itemCardCongratulation.nMessageCompleted.visibility = View.VISIBLE
                    }
                }
            }
            val countOfFreeMessage = viewModel.countOfFreeMessage(character.id.toLong())
            if (countOfFreeMessage <= 0 && !viewModel.isUserHaveSubscription()) {
                binding.itemCardCongratulation.apply {
                    resultOnline.setText(R.string.label_offline)
                    resultOnline.setTextColor(color)
                    nMessageCompleted.setTextColor(color)
                }
            }
        }
    }

    /**
     * A non-empty custom relationship is shown as-is; otherwise the enum's string resource is
     * shown with its first character uppercased.
     */
    private fun initRole() {
        if (character.customRelationship.isNullOrEmpty()) {
            binding.itemCardCongratulation.resultRole.text =
                BillingUtils.uppercaseFirstChar(
                    binding.root.context.getString(character.relationship.stringRes)
                )
        } else {
            binding.itemCardCongratulation.resultRole.text = character.customRelationship
        }
    }

    private fun initAvatar() {
        // Generated characters load imageUrl, all others load avatarUrl; the placeholder shows
        // while Glide loads.
        Glide.with(binding.root.context).load(if (character.isGenerated) character.imageUrl else character.avatarUrl)
            .placeholder(R.drawable.def_pre_loaded_girl_ava)
            .into(binding.itemCardCongratulation.resultAvatar)
    }

    private fun initIncludeCard() {
        showNotificationOrNot()
        initAvatar()
        binding.itemCardCongratulation.apply {
            resultName.text = character.name
            resultBtnChat.text = getString(R.string.chat_with_name, character.name)
            // The notification icon and the chat button both lead to openChat.
            resultNotificationImg.setOnClickListener { openChat() }
            resultBtnChat.setOnClickListener { openChat() }
            initRole()
        }
    }

    private fun initView() {
        (activity as MainActivity).setNeedInterOnChat(true)
        initIncludeCard()
        initRecyclerAdapter()
        initBtnAnimation()
    }

    override fun onDestroyView() {
        val md = requireActivity() as MainActivity
        // Called before super.onDestroyView, while requireActivity still succeeds.
        md.setCanShowInter(false)
        super.onDestroyView()
    }

    private fun setFields(character: NewGirlEntity) {
        // The remove button is hidden unconditionally, so its click listener below only matters if
        // something makes it visible again.
        binding.btnRemoveCharacter.visibility = View.GONE
        // The premium animation is hidden for subscribers, which is why onPause and onResume only
        // drive it for non-subscribers.
        if (viewModel.isUserHaveSubscription()) {
            binding.animationPremium.visibility = View.GONE
        }
        binding.tvTitle.text = character.name
    }

    private fun setOnClickListeners(character: NewGirlEntity) {
        // The visibility check limits the gift billing flow to when the animation is shown.
        binding.animationPremium.setOnClickListener {
            if (binding.animationPremium.visibility == View.VISIBLE) {
                FirebaseLog.itemEvents("sub_gift")
                showBillingFragment("gift")
            }
        }
        binding.btnBack.setOnClickListener {
            openMain()
        }
        binding.btnRemoveCharacter.setOnClickListener {
            if (character.id != 999) {
                // After confirmation, the character is removed by id and the app returns to the
                // main screen.
                DeleteDialog().showDialog(requireActivity()) {
                    viewModel.removeCharacter(character.id.toLong())
                    openMain()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors setFields, which hides the animation for subscribers.
        if (!viewModel.isUserHaveSubscription())
            binding.animationPremium.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription())
            binding.animationPremium.playAnimation()
    }

    /**
     * Offers two paths: watching a rewarded ad or opening billing. An earned reward persists
     * beachGallery = true through updateGirl and clears openByAd and isVip on the list entry
     * before navigating. Those flags live on the shared enum constant, so the unlock shows
     * wherever that constant is read later. IllegalStateException is swallowed so that a reward
     * arriving after the fragment lost its view or navigation host does not crash.
     */
    internal fun showRewardDialog(position: Int) {
        GalleryHintDialog().showDialog(
            requireActivity(),
            onAdRewardCallback = {
                viewModel.showReward(
                    requireActivity(),
                    errorCallback = {
                        showToast(
                            requireContext(),
                            getString(R.string.message_please_try_again_later)
                        )
                        FirebaseLog.itemEvents("failed_to_show_reward_gallery_beach")
                    },
                    onAdShowedCallback = { FirebaseLog.itemEvents("showed_reward_beach") },
                    onAdDismissCallback = { FirebaseLog.itemEvents("dismiss_reward_beach") },
                    onEarnedReward = {
                        FirebaseLog.itemEvents("earned_reward_gallery_beach")
                        try {
                            character.beachGallery = true
                            viewModel.updateGirl(character)
                            listCategories[position].openByAd = false
                            listCategories[position].isVip = false
                            goToGallery(position)
                        } catch (_: IllegalStateException) { }
                    })
            },
            true,
            onBillingCallBack = {
                FirebaseLog.itemEvents("sub_gallery_beach")
                this@CharacterOverviewFragment.showBillingFragment("gallery_beach")
            }
        )
    }
}
