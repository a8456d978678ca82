/*
 * Shows one character's photo gallery, split into category tabs whose images are free, paid or
 * unlocked by a rewarded ad. onViewCreated reads the character and starting tab from the
 * navigation arguments, asks the view model to load items, then collects its state, a list of
 * per-category image lists, and gives the current tab's list to the adapter. Adapter callbacks
 * open billing, share a downloaded image through an activity result launcher, or unlock a single
 * image after a rewarded ad. The unlock button opens billing or, after a reward, unlocks images of
 * category 1, stores today's day-of-year for the new category, marks the beach gallery open and
 * reloads data.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.createFile
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.data.launchWhenResumed
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentGalleryBinding
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.dialogs.GalleryHintDialog
import com.lordetix.zenvato.presentation.fragments.gallery.adapters.GalleryAdapter
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import java.io.File
import java.net.URL
import java.util.Calendar
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class GalleryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; reading binding outside that span throws
     * because of the non-null assertion.
     */
    private var _binding: FragmentGalleryBinding? = null
    val binding get() = _binding!!

    /**
     * Resolved on first use, which is in onAttach, and needs the activity's application to be App.
     */
    private val component by lazy {
        (requireActivity().application as App).component
    }

    /**
     * Filled by component.inject in onAttach; the viewModel delegate reads it on first access, so
     * viewModel must not be touched before onAttach.
     */
    @Inject
    lateinit var factory: ViewModelFactory
    val viewModel: GalleryViewModel by viewModels { factory }

    /**
     * Created in onViewCreated before setOnclickListeners and initViews, both of which use it.
     */
    lateinit var adapter: GalleryAdapter
    /**
     * Copy of the latest state; the outer index is the category index that addCategory maps (0
     * main, 1 costume, 2 beach, 3 hot).
     */
    var listOfItems: List<List<GalleryItem>> = listOf()
    /**
     * Starts as every Categories constant in declaration order and is indexed by categoryPosition
     * and newPosition.
     */
    val categories = Categories.values().toMutableList()
    /**
     * From the navigation arguments; its beachGallery flag picks the button text, the category a
     * reward unlocks, and is set true once the reward is earned.
     */
    lateinit var character: NewGirlEntity
    /**
     * Index into the outer state list for the tab on screen; it must be below the state's size
     * wherever state is indexed with it.
     */
    var categoryPosition = 0
    var newPosition = 0
    /**
     * Set true just before the share chooser is launched, so a second tap does not launch another
     * while the first is open.
     */
    var isShowingShareDialog = false

    /**
     * Registered as a field initializer, so it exists before the fragment is created. Every result
     * code resets the flag, so the next share can start.
     */
    val shareImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            isShowingShareDialog = when (result.resultCode) {
                Activity.RESULT_OK -> {
                    false
                }

                Activity.RESULT_CANCELED -> {
                    false
                }

                else -> {
                    false
                }
            }
        }

    /**
     * Gift button is hidden for subscribers; the categories list scrolls horizontally.
     */
    private fun initViews() {
        if (viewModel.isUserHaveSubscription()) {
            binding.btnPresent.visibility = View.GONE
        }
        adapter.let { binding.rvGallery.adapter = it }
        binding.rvCategories.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Reads the date stored under "<characterId>_<category tag>", the key the reward handler
     * writes. Saved on day 120 and read on day 121 gives 1, so true; read on day 120 gives false,
     * as does no stored date.
     */
    private fun isTimePassed(position: Int): Boolean {
        val categoryDate =
            viewModel.getDate("${character.id}_${categories[position].tag}")
        val today = Calendar.getInstance()
        return if (categoryDate != null) {
            // This compares day-of-year numbers only. A date saved on day 365 and read on day 1 of
            // the next year gives a difference of -364, which is treated as a later day.
            val difference = today[Calendar.DAY_OF_YEAR] - categoryDate.date
            difference != 0
        } else false
    }

    /**
     * Requested at view creation, before any showReward call from the adapter or the unlock
     * button.
     */
    private fun loadAds() {
        viewModel.loadReward(requireActivity())
    }

    /**
     * Before the beach gallery is opened the button offers it; afterwards it offers the hot
     * gallery with a VIP label and background. Called at listener setup and after each unlock.
     */
    fun refreshBtnAdsText() {
        if (!character.beachGallery) {
            binding.btnUnlockNewGalleryCategory.tvRewardButton.text =
                getString(R.string.unlock_beach_gallery)
        } else {
            binding.btnUnlockNewGalleryCategory.tvRewardButton.text =
                getString(R.string.unlock_hot_gallery)
            binding.btnUnlockNewGalleryCategory.adLabel.text = getString(R.string.vip)

            binding.btnUnlockNewGalleryCategory.adLabel.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_btn_tag_vip
                )
        }
    }

    private fun setAdapterClickListeners() {
        adapter.goToBillingScreen = {
            showBillingFragment(this, "gallery_paid_photo")
        }
        // Shows the progress bar, downloads and decodes the image on the IO dispatcher, writes it
        // to a file with createFile, then launches the share intent built by shareImageFile back
        // on the main thread.
        adapter.shareClick = { url, _ ->
            binding.pbGallery.visibility = View.VISIBLE

            lifecycleScope.launch {
                var imageFile: File? = null
                withContext(Dispatchers.IO) {
                    val bitmap: Bitmap? = try {
                        // A failing connection or stream lands in the catch. If decodeStream
                        // returns null instead, no toast is shown here, but imageFile stays null
                        // and the else branch below shows one.
                        BitmapFactory.decodeStream(URL(url).openConnection().getInputStream())
                    } catch (e: Exception) {
                        // Toasts must be shown from the main thread, hence the switch out of the
                        // IO dispatcher.
                        withContext(Dispatchers.Main) {
                            requireContext().showToast(getString(R.string.message_error_no_internet))
                        }
                        null
                    }
                    // The bitmap is turned into a file inside the IO block. The check on imageFile
                    // below happens after the IO block returns, so it sees this assignment.
                    imageFile =
                        bitmap?.let { bmp ->
                            createFile(bmp, requireContext())
                        }
                }
                if (imageFile != null) {
                    binding.pbGallery.visibility = View.GONE

                    try {
                        // While a chooser is open the new file is still created, but no second
                        // chooser is launched.
                        if (!isShowingShareDialog) {
                            isShowingShareDialog = true
                            shareImageLauncher.launch(
                                viewModel.shareImageFile(imageFile!!, requireActivity())
                            )
                        }
                    } catch (e: Exception) {
                        // Reset here because no activity result will come back to clear the flag.
                        isShowingShareDialog = false
                        Toast.makeText(
                            requireActivity(),
                            requireActivity().getString(R.string.message_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    isShowingShareDialog = false
                    requireContext().showToast(getString(R.string.message_error_no_internet))
                }
            }
        }
        // Receives the image URL. Of the four showReward callbacks, the first shows a toast and
        // the last, which the unlock button uses for the earned reward, unlocks the URL, updates
        // the button text and opens the image screen with the URL and the character name.
        adapter.openRewardImage = {
            viewModel.showReward(requireActivity(), {
                requireContext().showToast(getString(R.string.message_please_try_again_later))
            }, {}, {}, {
                viewModel.addImageToUnlocked(it)
                refreshBtnAdsText()
                val bundle = Bundle().apply {
                    putString("imageUrl", it)
                    putString("characterName", character.name)
                }
                findNavController().navigate(R.id.galleryImageFragment, bundle)
            })

        }
    }

    private fun setOnclickListeners() {
        binding.btnPresent.setOnClickListener {
            FirebaseLog.itemEvents("sub_gift")
            showBillingFragment(this, "gift")
        }

        binding.previousScreenGallery.setOnClickListener {
            findNavController().popBackStack()
        }
        setAdapterClickListeners()
    }

    /**
     * Maps a state index 0 to 3 to its category and ignores any other index; the contains checks
     * keep repeated emissions from adding a category twice.
     */
    fun addCategory(category: Int) {
        when (category) {
            0 -> {
                if (!categories.contains(Categories.CATEGORY_MAIN)) {
                    categories.add(Categories.CATEGORY_MAIN)
                }
            }

            1 -> {
                if (!categories.contains(Categories.CATEGORY_COSTUME)) {
                    categories.add(Categories.CATEGORY_COSTUME)
                }
            }

            2 -> {
                if (!categories.contains(Categories.CATEGORY_BEACH)) {
                    categories.add(Categories.CATEGORY_BEACH)
                    // The beach category is marked as opened by an ad only while the character's
                    // beach gallery is still closed.
                    Categories.CATEGORY_BEACH.openByAd = !character.beachGallery
                }
            }

            3 -> {
                if (!categories.contains(Categories.CATEGORY_HOT)) {
                    categories.add(Categories.CATEGORY_HOT)
                }
            }
        }

    }

    /**
     * Chooses the category a reward unlocks: 2 while the beach gallery is closed, otherwise 3. The
     * reward handler calls it before setting beachGallery to true, so there it yields 2.
     */
    fun changeGalleryTypeAfterReward() {
        newPosition = if (!character.beachGallery) {
            2
        } else {
            3
        }
    }

    /**
     * Reloads through the view model, then reads state.value directly; the isNotEmpty check guards
     * the indexing with categoryPosition.
     */
    fun refreshData() {
        try {
            lifecycleScope.launch {
                viewModel.refreshData()
                if (viewModel.state.value.isNotEmpty()) {
                    listOfItems = viewModel.state.value
                    adapterSubmitList(viewModel.state.value[categoryPosition])
                    adapter.notifyDataSetChanged()
                }
            }
        } catch (e: IllegalStateException) {
            Log.d(LOG_TAG, "$e refreshData")
        }

    }

    private fun setStates() {
        try {
            lifecycleScope.launch {
                // collectLatest cancels the work for an older emission when a newer one arrives.
                viewModel.state.collectLatest { state: List<List<GalleryItem>> ->
                    if (state.isNotEmpty()) {
                        // Every index in the state adds its category tab.
                        for (i in state.indices) {
                            listOfItems = state
                            addCategory(i)
                        }

                        adapterSubmitList(state[categoryPosition])
                        adapter.notifyDataSetChanged()

                        binding.pbGallery.visibility = View.GONE
                        // Runs after the progress bar is hidden, so for non-subscribers the unlock
                        // button becomes visible.
                        showBtnWatchAdIfNeeded()
                        // For non-subscribers on tab 0, passes the last item's URL when there are
                        // 4 or more items, otherwise the first. With 6 items index 5 is used; with
                        // 3, index 0.
                        if (state[categoryPosition].isNotEmpty() && categoryPosition == 0 &&
                            !viewModel.isUserHaveSubscription()
                        ) {
                            val itemUrl = if (state[categoryPosition].size >= 4) {
                                state[categoryPosition][state[categoryPosition].size - 1].imageUrl
                            } else {
                                state[categoryPosition][0].imageUrl
                            }
                            viewModel.showWatchAdIfNeeded(itemUrl)
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Log.d(LOG_TAG, "$e setStates")
        }
    }

    /**
     * Subscribers get no action on tap. Non-subscribers go to billing or to a reward-ad hint,
     * depending on whether the beach gallery is already open.
     */
    private fun setWatchAdClickListener() {
        refreshBtnAdsText()

        binding.btnUnlockNewGalleryCategory.root.setOnClickListener {
            if (!viewModel.isUserHaveSubscription()) {
                if (!character.beachGallery) {
                    // When the remote value is 2 the beach gallery goes straight to billing; any
                    // other value shows the hint dialog with the reward option.
                    if (RemoteConfigHelper.isBeachVip() == 2L) {
                        binding.rvCategories.smoothScrollToPosition(0)
                        FirebaseLog.itemEvents("sub_gallery_beach")
                        showBillingFragment(this, "gallery_beach")
                    } else {
                        val dialog = GalleryHintDialog()
                        // The first lambda starts the rewarded ad; the trailing lambda opens
                        // billing from the dialog.
                        dialog.showDialog(
                            requireActivity(),
                            {
                                viewModel.showReward(requireActivity(),
                                    {
                                        requireContext().showToast(
                                            getString(R.string.message_please_try_again_later)
                                        )
                                        // Taps the first category tab's view, if its view holder
                                        // is currently laid out.
                                        binding.rvCategories
                                            .findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                                        FirebaseLog.itemEvents("failed_to_show_reward_gallery_beach")
                                    },
                                    {
                                        FirebaseLog.itemEvents("showed_reward_gallery_beach")
                                    },
                                    {
                                        FirebaseLog.itemEvents("dismiss_reward_gallery_beach")
                                    },
                                    {
                                        FirebaseLog.itemEvents("earned_reward_gallery_beach")
                                        binding.btnUnlockNewGalleryCategory.root.visibility =
                                            View.GONE
                                        try {
                                            if (listOfItems.isNotEmpty()) {
                                                changeGalleryTypeAfterReward()
                                                // Last index to unlock in category 1, capped at the
                                                // first 4 images. With 10 images it is 3, so 0..3;
                                                // with 2 it is 1; an empty category gives -1 and the
                                                // loop runs zero times. It needs at least two
                                                // category lists.
                                                val photo =
                                                    if (listOfItems[1].size >= 4) {
                                                        3
                                                    } else {
                                                        listOfItems[1].size - 1
                                                    }
                                                for (image in 0..photo) {
                                                    viewModel.addImageToUnlocked(
                                                        listOfItems[1][image].imageUrl
                                                    )
                                                }

                                                // Writes under the key format isTimePassed reads,
                                                // with today's day-of-year; the id is random in
                                                // 1..10000.
                                                viewModel.setDateOpenPhotos(
                                                    OpenTomorrowGalleryDbo(
                                                        id = Random().nextInt(10000) + 1,
                                                        categoryId = "${character.id}_${categories[newPosition].tag}",
                                                        date = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                                                    )
                                                )

                                                // From now on refreshBtnAdsText shows the hot
                                                // gallery and changeGalleryTypeAfterReward yields 3.
                                                character.beachGallery = true
                                                viewModel.updateGirl(character)
                                                binding.pbGallery.visibility = View.GONE
                                                // Enum constants are singletons, so this change is
                                                // seen by every user of Categories for the rest of
                                                // the process.
                                                categories[newPosition].openByAd = false
                                                categories[newPosition].vip = false

                                                categoryPosition = newPosition

                                                refreshBtnAdsText()
                                            }
                                        } catch (e: IllegalStateException) {
                                            Log.d(LOG_TAG, "$e CategoryAdapter.submitlist")
                                        }

                                        // Runs even when listOfItems was empty or an
                                        // IllegalStateException was caught above.
                                        refreshData()
                                    })
                            }, true
                        ) {
                            FirebaseLog.itemEvents("sub_gallery_beach")
                            showBillingFragment(this, "gallery_beach")
                        }


                    }
                } else {
                    // With the beach gallery already open, the hot gallery is only offered through
                    // billing.
                    binding.rvCategories.smoothScrollToPosition(0)
                    FirebaseLog.itemEvents("sub_gallery_hot")
                    showBillingFragment(this, "gallery_hot")
                }

            }

        }
    }

    /**
     * The collected value is not used; visibility depends only on the subscription and on whether
     * the progress bar is still visible.
     */
    fun showBtnWatchAdIfNeeded() {
        lifecycleScope.launch {
            viewModel.showAd.collectLatest { hasWatchAdBtn ->
                binding.btnUnlockNewGalleryCategory.root.visibility = when {
                    viewModel.isUserHaveSubscription() -> View.GONE
                    binding.pbGallery.visibility == View.VISIBLE -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }

    /**
     * The condition reads state.value[0], not the passed list, so state must be non-empty when
     * this is called.
     */
    fun adapterSubmitList(galleryItems: List<GalleryItem>) {
        // Only the free category (position 0) is cut down, and only when its last item is not
        // FREE. The list is then trimmed to at most its first 4 items.
        if (viewModel.state.value[0].isNotEmpty() && categoryPosition == 0 &&
            viewModel.state.value[0].last().type != GalleryItem.ImageType.FREE
        ) {
            // Slice taken here keeps at most 4 items from the list.
            adapter.submitList(galleryItems.take(4))
        } else {
            // Any other tab, or tab 0 whose last item is FREE, is shown in full.
            adapter.submitList(galleryItems)
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the factory is set before the view model can
        // be created.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        lifecycleScope.cancel()
        // Cleared so binding cannot be read after destruction.
        _binding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (!viewModel.isUserHaveSubscription()) {
            // Only non-subscribers keep the gift button visible, so only they have an animation to
            // pause and resume.
            binding.btnPresent.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) {
            binding.btnPresent.playAnimation()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_gallery")
        loadAds()
        // The adapter must exist before setOnclickListeners assigns its callbacks.
        adapter =
            GalleryAdapter(viewModel.isUserHaveSubscription(), 0L, 0L, requireActivity())
        binding.pbGallery.visibility = View.VISIBLE
        // The character is read before getGalleryItems and isTimePassed, both of which use it.
        character =
            GalleryFragmentArgs.fromBundle(requireArguments()).character
        categoryPosition = GalleryFragmentArgs.fromBundle(requireArguments()).typePosition

        setOnclickListeners()

        viewModel.getGalleryItems(character.imageUrl)

        // Computed once, for the starting tab only.
        adapter.timePassed = isTimePassed(categoryPosition)

        setStates()
        initViews()
        binding.rvCategories.isSoundEffectsEnabled = false

        setWatchAdClickListener()
        // Starts hidden; refreshBtnAdsText changes the label's text and background but not its
        // visibility.
        binding.btnUnlockNewGalleryCategory.adLabel.visibility = View.GONE
        if (viewModel.isUserHaveSubscription()) {
            binding.watchAdLayout.visibility = View.GONE
        }
    }

    companion object {
        private const val LOG_TAG = "GalleryFragment"
    }
}
