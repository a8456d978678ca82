/*
 * Shows a character's gallery as a horizontal pager of full images above a thumbnail list, with
 * one image list per category chosen by categoryPosition. onViewCreated starts collecting
 * viewModel.state, reads the character and category from the navigation arguments and asks the
 * view model for the items; each non-empty state emission rebuilds the pager and resubmits the
 * thumbnails. Page swipes and thumbnail taps both go through makeBiggerSelectedImage, which uses
 * oldPosition to redraw the previously enlarged thumbnail. Locked images lead either to the
 * billing screen or to a rewarded ad, and a finished ad unlocks the image and reloads the data.
 * onResume reloads the data each time the screen returns.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentGalleryV2Binding
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.dialogs.GalleryHintDialog
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryViewModel
import com.lordetix.zenvato.presentation.fragments.gallery.adapters.GalleryV2Adapter
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GalleryV2Fragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter below throws through
     * checkNotNull whenever this is null.
     */
    private var _binding: FragmentGalleryV2Binding? = null

    /**
     * Set by component.inject in onAttach, before the viewModels delegate first reads it.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var factory2: ViewModelFactory

    /**
     * Reads the activity's application, so it is valid only while the fragment is attached; it is
     * first used in onAttach.
     */
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    private val viewModel by viewModels<GalleryViewModel> { factory }

    /**
     * Index of the thumbnail that is currently enlarged, so the next selection can redraw it at
     * normal size; initViewPager resets it to 0 along with the pager.
     */
    private var oldPosition = 0

    private lateinit var adapter: GalleryV2Adapter
    private lateinit var character: NewGirlEntity

    private var isShowingShareDialog = false
    /**
     * Latest per-category lists taken from viewModel.state, indexed the same way as
     * categoryPosition.
     */
    private var listOfItems: List<List<GalleryItem>> = emptyList()
    /**
     * Set to 2 or 3 by changeGalleryTypeAfterReward.
     */
    private var newPosition = 0
    /**
     * Category index from the navigation arguments; it selects which inner list of the state is
     * shown and which category key isTimePassed checks.
     */
    private var categoryPosition = 0
    /**
     * Starts with every Categories value in declaration order, so isTimePassed can index it by
     * position; addCategory appends a value only when it is absent.
     */
    private val categories: MutableList<Categories> = Categories.values().toMutableList()

    /**
     * Every path that fills the thumbnail list goes through here. It reads state[0] directly, so
     * it is called only after a non-empty check on the state. Example: for category 0 with 10
     * items whose last is not FREE, the adapter receives 4; any other category passes through
     * whole.
     */
    private fun adapterSubmitList(galleryItems: List<GalleryItem>) {
        var list = galleryItems
        var state = viewModel.state.value
        // While the main gallery still ends with locked images, only its first four are listed
        if (state[0].isNotEmpty() && categoryPosition == 0 && state[0][state[0].size - 1].type != GalleryItem.ImageType.FREE) {
            list = galleryItems.take(4)
        }
        adapter.submitList(list)
    }

    /**
     * Maps 0 to 3 onto the four categories, and any other value does nothing. The beach case also
     * sets openByAd to the opposite of character.beachGallery, so character must already be set.
     */
    private fun addCategory(category: Int) {
        when (category) {
            0 -> if (!categories.contains(Categories.CATEGORY_MAIN)) categories.add(Categories.CATEGORY_MAIN)
            1 -> if (!categories.contains(Categories.CATEGORY_COSTUME)) categories.add(Categories.CATEGORY_COSTUME)
            2 -> if (!categories.contains(Categories.CATEGORY_BEACH)) {
                categories.add(Categories.CATEGORY_BEACH)
                Categories.CATEGORY_BEACH.openByAd = !character.beachGallery
            }
            3 -> if (!categories.contains(Categories.CATEGORY_HOT)) categories.add(Categories.CATEGORY_HOT)
        }
    }

    /**
     * Passed as a callback to GalleryHintDialog. It picks 2 while the beach gallery is still
     * closed and 3 once it is open.
     */
    private fun changeGalleryTypeAfterReward() {
        newPosition = if (!character.beachGallery) {
            2
        } else {
            3
        }
    }

    private val binding
        get() = checkNotNull(_binding)

    /**
     * Rebuilds the pager from the given list and returns to page 0. A tap on an image shows the
     * progress bar, wraps the image URL as plain text in a share chooser, hides the bar again and
     * launches the chooser through shareImageLauncher.
     */
    private fun initViewPager(galleryItems: List<GalleryItem>) {
        val onImageClickListener: (String) -> Unit = { imageUrl ->
            binding.pbGalleryV2.visibility = View.VISIBLE
            var shareIntent: Intent? = null
            lifecycleScope.launch {
                shareIntent = Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, imageUrl)
                    },
                    null
                )
                binding.pbGalleryV2.visibility = View.GONE
                isShowingShareDialog = true
                shareImageLauncher.launch(shareIntent)
            }
        }
        binding.galleryMainViewPagerV2.adapter = ImageViewPagerAdapter(galleryItems, onImageClickListener, activity = requireActivity())
        binding.galleryMainViewPagerV2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        oldPosition = 0
        binding.galleryMainViewPagerV2.currentItem = 0
        // Page swipes call makeBiggerSelectedImage, so the thumbnail list follows the pager.
        binding.galleryMainViewPagerV2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                makeBiggerSelectedImage(position)
            }
        })
    }

    /**
     * Attaches the thumbnail adapter, so it must run after the adapter is created in
     * onViewCreated.
     */
    private fun initViews() {
        if (viewModel.isUserHaveSubscription()) {
            binding.btnPresentV2.visibility = View.GONE
        }
        binding.rvGalleryV2.adapter = adapter
    }

    /**
     * The key joins the character id and the category tag with an underscore. The result goes to
     * adapter.timePassed in onViewCreated, after character is set.
     */
    private fun isTimePassed(position: Int): Boolean {
        val lastTimeAdShowed: OpenTomorrowGalleryDbo? = viewModel.getDate("${character.id}_${categories[position].tag}")
        val calendar: Calendar = Calendar.getInstance()
        // Null, meaning no stored date for this key, counts as not passed. With a stored day 120
        // and today 121, 121 - 120 = 1 != 0 gives true. Only the day of the year is compared, not
        // the year, so a lower day than the stored one counts as a later year.
        return lastTimeAdShowed != null && calendar.get(Calendar.DAY_OF_YEAR) - lastTimeAdShowed.date != 0
    }

    private fun loadAds() {
        viewModel.loadReward(requireActivity())
    }

    /**
     * Marks the new position as selected, redraws both the new and the old thumbnail so only one
     * looks enlarged, scrolls the list to the new position and then stores it as oldPosition.
     */
    private fun makeBiggerSelectedImage(position: Int) {
        try {
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position)
            adapter.notifyItemChanged(oldPosition)
            if (oldPosition > position) {
                binding.rvGalleryV2.scrollToPosition(position)
            } else {
                binding.rvGalleryV2.scrollToPosition(position)
            }
            oldPosition = position
        } catch (e: Exception) {
        }
    }

    /**
     * The button text depends only on character.beachGallery, and the ad label is hidden in both
     * branches. Once the beach gallery is open, the label also gets the VIP text and background.
     */
    private fun refreshBtnAdsText() {
        if (!character.beachGallery) {
            binding.btnUnlockNewGalleryCategoryV2.tvRewardButton.text = getString(R.string.unlock_beach_gallery)
            binding.btnUnlockNewGalleryCategoryV2.adLabel.visibility = View.GONE
        } else {
            binding.btnUnlockNewGalleryCategoryV2.adLabel.visibility = View.GONE
            binding.btnUnlockNewGalleryCategoryV2.tvRewardButton.text = getString(R.string.unlock_hot_gallery)
            binding.btnUnlockNewGalleryCategoryV2.adLabel.text = getString(R.string.vip)
            binding.btnUnlockNewGalleryCategoryV2.adLabel.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_tag_vip)
        }
    }

    /**
     * Waits for viewModel.refreshData, then shows the current category's list again from the new
     * state and hides the progress bar; an empty state leaves the screen unchanged.
     */
    private fun refreshData() {
        try {
            lifecycleScope.launch {
                viewModel.refreshData()
                if (viewModel.state.value.isNotEmpty()) {
                    listOfItems = viewModel.state.value
                    adapterSubmitList(viewModel.state.value[categoryPosition])
                    adapter.notifyDataSetChanged()
                    binding.pbGalleryV2.visibility = View.GONE
                }
            }
        } catch (e: IllegalStateException) {
            Log.d(LOG_TAG, "$e refreshData")
        }
    }

    /**
     * Like refreshData but leaves the progress bar as it is; called after a rewarded ad unlocks an
     * image.
     */
    private fun refreshDataAndScroll() {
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

    /**
     * Connects the thumbnail adapter's callbacks to billing, pager navigation and rewarded ads.
     */
    private fun setAdapterClickListeners() {
        with(adapter) {
            goToBillingScreen = {
                this@GalleryV2Fragment.showBillingFragment("gallery_paid_photo")
            }
            // Only the index is used: it moves the pager, and the thumbnail is enlarged directly
            // as well.
            openFreeImage = { _, currentItem ->
                binding.galleryMainViewPagerV2.currentItem = currentItem
                makeBiggerSelectedImage(currentItem)
            }
            // The first callback given to showReward requests a new rewarded ad through loadAds,
            // so another one can be loaded.
            openRewardImage = { item ->
                viewModel.showReward(
                    requireActivity(),
                    { loadAds() },
                    {},
                    {},
                    {
                        // This is the last callback passed to showReward. The image is unlocked
                        // first, and then the data is reloaded so the unlocked image appears in
                        // the list.
                        viewModel.addImageToUnlocked(item)
                        refreshDataAndScroll()
                    }
                )
            }
        }
    }

    /**
     * The gift button records the "sub_gift" event before it opens billing; the back button pops
     * the navigation stack.
     */
    private fun setOnclickListeners() {
        with(binding) {
            btnPresentV2.setOnClickListener {
                FirebaseLog.itemEvents("sub_gift")
                this@GalleryV2Fragment.showBillingFragment("gift")
            }
            previousScreenGalleryV2.setOnClickListener {
                findNavController().popBackStack()
            }
        }
        setAdapterClickListeners()
    }

    /**
     * Each non-empty emission stores the lists, rebuilds the pager, resubmits the thumbnails for
     * categoryPosition, hides the progress bar and starts watching showAd. collectLatest drops the
     * work for an older value when a newer one arrives.
     */
    private fun setStates() {
        try {
            lifecycleScope.launch {
                viewModel.state.collectLatest { items ->
                    if (items.isNotEmpty()) {
                        listOfItems = items
                        initViewPager(items[categoryPosition])
                        adapterSubmitList(items[categoryPosition])
                        binding.pbGalleryV2.visibility = View.GONE
                        showBtnWatchAdIfNeeded()
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Log.d(LOG_TAG, "$e setStates")
        }
    }

    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires. It
     * clears isShowingShareDialog whatever result code the chooser returns.
     */
    private val shareImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            isShowingShareDialog = false
        } else {
            isShowingShareDialog = false
        }
    }

    /**
     * The click does nothing for subscribers. Without the beach gallery, a remote config value of
     * 2 sends the user to billing and any other value opens the hint dialog. With the beach
     * gallery open, the click goes to billing for the hot gallery.
     */
    private fun setWatchAdClickListener() {
        refreshBtnAdsText()
        binding.btnUnlockNewGalleryCategoryV2.root.setOnClickListener {
            if (!viewModel.isUserHaveSubscription()) {
                if (!character.beachGallery) {
                    if (RemoteConfigHelper.isBeachVip() == 2L) {
                        FirebaseLog.itemEvents("sub_gallery_beach")
                        showBillingFragment("gallery_beach")
                    } else {
                        val hintDialog = GalleryHintDialog()
                        hintDialog.showDialog(
                            requireActivity(),
                            { changeGalleryTypeAfterReward() },
                            true,
                            { refreshBtnAdsText() }
                        )
                    }
                } else {
                    FirebaseLog.itemEvents("sub_gallery_hot")
                    showBillingFragment("gallery_hot")
                }
            }

        }
    }

    /**
     * The layout is shown only when the first element of showAd is true; an empty list gives null
     * from firstOrNull and hides it.
     */
    private fun showBtnWatchAdIfNeeded() {
        lifecycleScope.launch {
            viewModel.showAd.collectLatest {
                binding.watchAdLayoutV2.visibility = if (it.firstOrNull() == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so factory is ready before anything can read
     * viewModel.
     */
    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGalleryV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cancels every coroutine started on lifecycleScope, including the state and showAd
     * collectors, and then drops the binding.
     */
    override fun onDestroy() {
        lifecycleScope.cancel()
        _binding = null
        super.onDestroy()
    }

    /**
     * The gift button animates only for users without a subscription, so only they have it paused
     * and resumed.
     */
    override fun onPause() {
        super.onPause()
        if (!viewModel.isUserHaveSubscription()) {
            binding.btnPresentV2.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) {
            binding.btnPresentV2.playAnimation()
        }
        // Reloads the data on every return to the screen, for example after billing or a rewarded
        // ad.
        refreshData()
    }

    /**
     * Order matters here: the adapter must exist before setOnclickListeners and initViews, and
     * character must be read before isTimePassed, setWatchAdClickListener and getGalleryItems.
     * getGalleryItems fills the state that setStates collects.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_gallery")
        setStates()
        loadAds()
        adapter = GalleryV2Adapter(isUserSubscribed = viewModel.isUserHaveSubscription())
        binding.pbGalleryV2.visibility = View.VISIBLE
        character = GalleryV2FragmentArgs.fromBundle(requireArguments()).character
        categoryPosition = GalleryV2FragmentArgs.fromBundle(requireArguments()).typePosition
        setOnclickListeners()
        viewModel.getGalleryItems(character.imageUrl)
        adapter.timePassed = isTimePassed(categoryPosition)
        initViews()
        setWatchAdClickListener()
        if (viewModel.isUserHaveSubscription()) {
            binding.watchAdLayoutV2.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Tag used by the Log.d calls when refreshData or setStates catch an
         * IllegalStateException.
         */
        private const val LOG_TAG = "GalleryFragment"
    }
}
