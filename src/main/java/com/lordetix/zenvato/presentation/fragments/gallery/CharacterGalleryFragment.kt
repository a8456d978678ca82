/*
 * Shows one character's photo gallery as a row of category tabs above a grid or list of photos.
 * onAttach takes the view-model factory and unlock use case from the app component, and
 * onViewCreated reads the screen arguments, wires the toolbar, sets up both recycler views and
 * starts collecting photo pages. The pages are kept in categoryItems, one list per tab. A tab tap
 * goes through CategoryListener to onCategorySelected, which records the opening, refreshes the
 * tags and reloads state. applyGalleryItems builds the list the photo adapter shows. The fields
 * set in onAttach and initVariables must be set before any other method reads them.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.gallery2.GalleryAdapter
import app.gallery2.TagAdapter
import analytics.Analytics
import app.dispatch.MultiCallback
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.databinding.FragmentCharacterGalleryBinding as FragmentGalleryBinding
import app.di.AppComponent
import app.di.AppComponent2
import app.di.appComponent
import app.zenvato.loader.ViewModelFactoryImpl
import app.gallery.CategoryListener
import app.gallery.ClickListener
import app.gallery.GalleryDispatchLambda as GalleryCallback
import app.gallery.GalleryViewModel
import app.gallery.galleryFlowCollector
import app.util.ChatLimitHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.usecase.UnlockImageUseCase
import util.enums.EnumNames
import coins.toolbar.CoinsInToolbarViewModel
import java.util.Calendar
import java.util.Random

/**
 * The suppression covers the full tagAdapter.notifyDataSetChanged() call made in
 * onCategorySelected.
 */
@SuppressLint("NotifyDataSetChanged")
class CharacterGalleryFragment : Fragment() {

    companion object {
        /**
         * Tab index 0, the main category, is selected when the screen opens.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * This is resolved lazily through requireContext(), so it must not be read before the fragment
     * is attached; onAttach is its first reader.
     */
    private val appComponent: AppComponent by lazy { requireContext().appComponent }

    val galleryAdapter: GalleryAdapter by lazy { GalleryAdapter() }
    /**
     * The adapter is created on first access by invoking a GalleryCallback for this fragment with
     * TAG_ADAPTER and casting the result, so any other result type throws ClassCastException.
     */
    val tagAdapter: TagAdapter by lazy { GalleryCallback(this, GalleryCallback.TAG_ADAPTER)() as TagAdapter }
    /**
     * Both view models depend on viewModelFactory, which is lateinit, so neither may be touched
     * before onAttach has run.
     */
    private val viewModel: GalleryViewModel by viewModels { viewModelFactory }
    val coinsViewModel: CoinsInToolbarViewModel by activityViewModels { viewModelFactory }

    /**
     * A value of -1 means no tab is waiting to be opened. onResume applies a waiting index only
     * for a subscriber and then resets it to -1.
     */
    var pendingIndex: Int = -1

    /**
     * This is set from the screen arguments in initVariables. onCategorySelected later sets its
     * beachGallery flag and saves it.
     */
    lateinit var character: NewGirlEntity

    /**
     * Holds one photo list per tab, indexed the same way as selectedIndex. It stays empty until
     * the pages setter fills it.
     */
    private var categoryItems: List<List<GalleryItem>> = emptyList()

    private var isListLayout: Boolean = false

    private var _binding: FragmentGalleryBinding? = null
    /**
     * This throws a NullPointerException outside the span from onCreateView to onDestroy.
     */
    val binding get() = _binding!!

    private lateinit var viewModelFactory: ViewModelFactoryImpl
    private lateinit var unlockImageUseCase: UnlockImageUseCase

    var selectedIndex = DEFAULT_INDEX

    /** The names the gallery's handlers (app.gallery) use for this screen's parts. */
    val factory get() = viewModelFactory
    val galleryItemsByTab get() = categoryItems
    fun galleryViewModel() = viewModel
    val galleryViewModel get() = viewModel
    /**
     * Reads and writes categoryItems directly, with no copy.
     */
    var pages: List<List<GalleryItem>>
        get() = categoryItems
        set(value) { categoryItems = value }
    val imageAdapter get() = galleryAdapter
    fun showGalleryItems(list: List<GalleryItem>) = applyGalleryItems(list)
    /**
     * Performs the click only if the tab row at that position is currently laid out. Otherwise the
     * safe-call chain returns null and nothing happens.
     */
    fun selectTabWeakRef(index: Int) = binding.rvCategories.findViewHolderForAdapterPosition(index)?.itemView?.performClick()

    val categories = arrayListOf(Categories.CATEGORY_MAIN)

    override fun onAttach(context: Context) {
        // The cast throws if the component is not an AppComponent2. Both lateinit fields are
        // filled here, before super.onAttach.
        val component = appComponent as AppComponent2
        viewModelFactory = component.viewModelFactory()
        unlockImageUseCase = component.unlockImageUseCase()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialisation runs in a coroutine, so onCreate returns before viewModel.init()
        // finishes.
        lifecycleScope.launch {
            viewModel.init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        // Cancelling lifecycleScope stops every coroutine this fragment started, including the
        // photo-page collector, before the binding is cleared.
        lifecycleScope.cancel()
        _binding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The gift animation is paused and resumed only for non-subscribers, since
        // initButtonsToolbarWithPremium hides the gift for subscribers.
        if (!viewModel.isUserHaveSubscription())
            binding.toolbar.premiumButton.gift.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription())
            binding.toolbar.premiumButton.gift.playAnimation()

        val premium = viewModel.isUserHaveSubscription()
        tagAdapter.premium = premium

        refreshData()

        // A waiting tab is opened only for a subscriber. Its row is clicked if laid out, its
        // photos are shown, the adapter's selection is synced, and the pending index is cleared.
        if (pendingIndex != -1 && premium) {
            selectedIndex = pendingIndex
            binding.rvCategories.findViewHolderForAdapterPosition(selectedIndex)?.itemView?.performClick()
            // Back from the paywall the view is new and its tab rows are not laid out yet: the tab's photos are shown here.
            if (categoryItems.isNotEmpty()) applyGalleryItems(categoryItems[selectedIndex])
            tagAdapter.selectedIndex = selectedIndex
            pendingIndex = -1
        }

        // A new observing coroutine is launched on every resume, as well as in onViewCreated and
        // onCategorySelected.
        observeStates()
    }

    private fun refreshData() {
        // The catch sees only exceptions thrown while starting the coroutine. Failures inside
        // refresh() go to the scope instead.
        try {
            lifecycleScope.launch { viewModel.refresh() }
        } catch (e: IllegalStateException) {
            Log.d("GalleryFragment", "$e refreshData")
        }
    }

    private fun observeStates() {
        lifecycleScope.launch {
            viewModel.observeStates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = EnumNames.createIntBundle(
            "screen_gallery",
            "eventName",
            "item",
            1
        )
        Analytics.getInstance().logEvent(bundle, "screen_gallery")
        binding.animConfetti.isVisible = true
        // This must run first, because setupData, setupLayoutManagers and updateUnlockButton all
        // read character or isListLayout.
        initVariables()
        val definedCategories = setupData()
        initButtonsToolbarWithPremium()
        setupLayoutManagers()
        // The photo pages the host holds reach the tabs and the grid as they load.
        lifecycleScope.launch { galleryFlowCollector() }

        setTagAdapterListeners(definedCategories)

        updateUnlockButton()
        observeStates()

        binding.tvWatchAd.setOnClickListener(ClickListener(this,5))
        updateUnlockButton()

        binding.rvCategories.isSoundEffectsEnabled = false

        // Do we need to show watch ad button or not
        if (viewModel.isUserHaveSubscription())
            binding.watchAdLayout.isGone = true
    }

    fun updateUnlockButton() = with(binding) {
        // For subscribers the button is hidden, but its label and click handler are still set
        // below.
        btnUnlock.root.isGone = viewModel.isUserHaveSubscription()

        // Trace: mode 2 always picks the hot label. Mode 1 picks it only when
        // character.beachGallery is true. Any other value gets the beach label and its handler.
        val showHotGallery =
            ChatLimitHelper.getGalleryUnlockMode() == 2L ||
                (ChatLimitHelper.getGalleryUnlockMode() == 1L && character.beachGallery)

        if (showHotGallery) {
            binding.btnUnlock.label.setText(R.string.unlock_hot_gallery)
            binding.btnUnlock.root.setOnClickListener(ClickListener(this@CharacterGalleryFragment,3))
        } else {
            binding.btnUnlock.label.setText(R.string.unlock_beach_gallery)
            binding.btnUnlock.root.setOnClickListener(ClickListener(this@CharacterGalleryFragment,4))
        }
    }

    /** Hides the watch-ad row for subscribers, as onViewCreated does; a category tap calls it again. */
    fun updateVisibility() {
        binding.watchAdLayout.isGone = viewModel.isUserHaveSubscription()
    }

    private fun initVariables() {
        // The argument bundle is parsed twice, once for the character and once for the
        // vertical-scroll flag that picks the photo layout.
        character =
            ChatLimitHelper.characterGalleryArgsFromBundle(requireArguments()).character
        isListLayout =
            ChatLimitHelper.characterGalleryArgsFromBundle(requireArguments()).verticalScrollType

        // The adapter's open and unlock events are routed to dispatch objects bound to this
        // fragment. The unlock use case from onAttach is passed to the adapter.
        galleryAdapter.onOpened = { MultiCallback(12,this@CharacterGalleryFragment)(it) }
        galleryAdapter.onUnlocked = { GalleryCallback(this@CharacterGalleryFragment,6)() }
        galleryAdapter.unlockImageUseCase = unlockImageUseCase
    }

    private fun initButtonsToolbarWithPremium() {
        with(binding) {
            toolbar.title.text = getString(R.string.label_gallery)
            toolbar.premiumButton.gift.isGone = viewModel.isUserHaveSubscription()
            toolbar.premiumButton.gift.setOnClickListener(ClickListener(this@CharacterGalleryFragment,0))
            toolbar.line.isGone = true
            toolbar.btnBack.isVisible = true
            toolbar.btnBack.setOnClickListener(ClickListener(this@CharacterGalleryFragment,1))
            toolbar.shopButton.mainButton.setOnClickListener(ClickListener(this@CharacterGalleryFragment,2))
        }
    }

    /**
     * Returns the fixed three tab categories for CategoryListener. This list is separate from the
     * categories field.
     */
    private fun setupData(): List<Categories> {
        val definedCategories = listOf(
            Categories.CATEGORY_MAIN,
            Categories.CATEGORY_BEACH,
            Categories.CATEGORY_HOT,
        )

        val gender = character
        // Example: ".../chick/a.jpg" becomes ".../newchick/a.jpg". A URL without "/chick/" is
        // passed through unchanged.
        val baseImageUrl = gender.imageUrl.replace("/chick/", "/newchick/")
        viewModel.loadBase(baseImageUrl)
        try {
            lifecycleScope.launch { viewModel.setStates() }
        } catch (e: IllegalStateException) {
            Log.d("GalleryFragment", "$e setStates")
        }
        return definedCategories
    }

    fun onCategorySelected(index: Int) {
        selectedIndex = index
        try {
            if (categoryItems.isNotEmpty()) {
                // Preloads at most the first four photos of the tab. With 10 items maxResult is 3
                // and indices 0 to 3 load. With 2 items it is 1, so 0 and 1 load. With an empty
                // tab it is -1 and the loop is skipped.
                val maxResult = if (categoryItems[index].size >= 4) 3 else categoryItems[index].size - 1
                if (maxResult >= 0) {
                    for (x in 0..maxResult) {
                        viewModel.loadImage(categoryItems[index][x].imageUrl)
                    }
                }

                // The record id is a random value from 1 to 10000.
                val id = Random().nextInt(10000) + 1

                // The key joins the character id and the tab tag, for example "7_beach". The date
                // is the day of the year, 1 to 366, and carries no year.
                val open = OpenTomorrowGalleryDbo(
                    id = id,
                    idWithCategory = "${character.id}_${categories[index].tag}",
                    date = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                )
                viewModel.saveOpenTomorrow(open)
                // Setting beachGallery means that under unlock mode 1, updateUnlockButton
                // afterwards shows the hot gallery label.
                character.beachGallery = true
                viewModel.markCharacter(character)

                binding.animConfetti.isGone = true

                // Clears the ad and VIP flags on the second category before the tags are pushed
                // again to the adapter.
                categories[1].openByAd = false
                categories[1].isVip = false

                tagAdapter.setTags(categories)
                tagAdapter.notifyDataSetChanged()
            }
            // The adapter's selection is updated even when no pages have loaded yet.
            tagAdapter.selectedIndex = selectedIndex

            refreshData()

            observeStates()
        } catch (e: IllegalStateException) {
            Log.d("GalleryFragment", "$e CategoryAdapter.submitlist")
        }
        // Clicks the tab at adapter position 1 if its row is laid out, and then refreshes once
        // more.
        binding.rvCategories.findViewHolderForAdapterPosition(1)?.itemView?.performClick()
        refreshData()
        updateUnlockButton()
    }

    private fun setupLayoutManagers() = with(binding) {
        // The list layout shows one vertical column. Otherwise photos sit in a two-column grid.
        // The tabs use a three-column grid, so the three categories fit one row.
        rvGallery.layoutManager = if (isListLayout) {
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        } else {
            GridLayoutManager(requireContext(), 2)
        }
        rvGallery.adapter = galleryAdapter

        rvCategories.layoutManager = GridLayoutManager(requireContext(), 3)
        rvCategories.adapter = tagAdapter
    }

    fun applyGalleryItems(list: List<GalleryItem>) {
        // After the loop this holds the last item's category, or "" for an empty list.
        var category = ""
        for (item in list) {
            category = item.category
        }
        // Only on the main tab, when the main page is non-empty and its last photo is not FREE, is
        // the list cut to its first four items. Example: 9 photos become 4.
        val resultList = if (viewModel.galleryItems.value[0].isNotEmpty()
            && selectedIndex == 0
            && viewModel.galleryItems.value[0].last().type != GalleryItem.ImageType.FREE) {

            list.take(4)

        } else {
            // Placeholder "open soon" items placed before the real ones
            val galleryItems = if (RemoteConfigHelper.showOpenSoonGallery == 1L) {
                // When the flag is 1, four open-soon FREE entries with empty URLs are placed
                // before the photos. Example: 6 photos become 10 items, the first four
                // placeholders. Any other value leaves the list as is.
                listOf(
                    GalleryItem(
                        imageUrl = "",
                        type = GalleryItem.ImageType.FREE,
                        category = category,
                        openSoon = true
                    ),
                    GalleryItem(
                        imageUrl = "",
                        type = GalleryItem.ImageType.FREE,
                        category = category,
                        openSoon = true
                    ),
                    GalleryItem(
                        imageUrl = "",
                        type = GalleryItem.ImageType.FREE,
                        category = category,
                        openSoon = true
                    ),
                    GalleryItem(
                        imageUrl = "",
                        type = GalleryItem.ImageType.FREE,
                        category = category,
                        openSoon = true
                    )
                )
            } else {
                emptyList()
            }
            galleryItems + list
        }

        galleryAdapter.submitList(resultList)
    }

    fun setTagAdapterListeners(definedCategories: List<Categories>) {
        // Tab taps reach onCategorySelected through this listener, which gets the fragment and the
        // three defined categories.
        tagAdapter.listener = CategoryListener(this, definedCategories)
    }
}
