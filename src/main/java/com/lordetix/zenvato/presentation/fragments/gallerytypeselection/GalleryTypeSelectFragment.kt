/*
 * Shows a two-column grid of gallery categories for a character received in the navigation
 * arguments, and sends each tap to a gallery screen, the billing screen or a rewarded-ad dialog,
 * depending on subscription and the category's flags. An activity-scoped view model supplies
 * subscription status, gallery items and the rewarded ad. Its factory is injected in onAttach,
 * before anything reads the view model. onViewCreated reads the character before it builds the
 * adapter and click handler, because both use it. Before navigating, the chosen category's images
 * are preloaded from the view model's state flow.
 */
package com.lordetix.zenvato.presentation.fragments.gallerytypeselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.preloadImages
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentGalleryTypeSelectBinding
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.dialogs.GalleryHintDialog
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryFragmentArgs
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class GalleryTypeSelectFragment : Fragment() {

    private var _binding: FragmentGalleryTypeSelectBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable after onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!

    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance. The
     * lazy lookup needs factory, which is only set once onAttach has injected it.
     */
    private val viewModel by activityViewModels<GalleryTypeSelectViewModel> { factory }

    private lateinit var character: NewGirlEntity

    private lateinit var categoryAdapter: CategoryAdapter

    /**
     * The list holds the enum constants themselves. Setting openByAd or isVip on an element
     * therefore changes that Categories constant for every user of the enum in the process.
     */
    private val listCategories = Categories.entries.toMutableList()

    override fun onAttach(context: Context) {
        // Injection happens first so factory is ready before any code touches viewModel.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGalleryTypeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initRecyclerView and initClickListener, since both read the lateinit
        // character.
        character = GalleryFragmentArgs.fromBundle(requireArguments()).character
        initToolbar()
        initRecyclerView()
        initClickListener()
    }

    private fun goToGallery(position: Int) {
        // A remote value of 2 selects the V2 screen. A value of 1, or any other value, falls back
        // to the original gallery.
        val destinationId = when (RemoteConfigHelper.galleryScreen) {
            1L -> R.id.galleryFragment
            2L -> R.id.galleryV2Fragment
            else -> R.id.galleryFragment
        }

        // Indexes Categories.entries directly. This matches listCategories because that list is an
        // unreordered copy of the same entries.
        val category = Categories.entries[position].tag

        preloadGalleryImages(category)
        findNavController().navigate(
            destinationId,
            Bundle().apply {
                putParcelable("character", character)
                putString("baseImageUrl", character.imageUrl)
                // typePosition is the index into Categories.entries of the tapped category.
                putInt("typePosition", position)
            },
        )
    }

    private fun initClickListener() {
        categoryAdapter.setOnItemClickListener(object : CategoryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The checks run in order: a subscriber always opens the gallery, then VIP goes to
                // billing, then ad-gated categories, then everything else opens freely. For
                // example, a non-subscriber tapping a VIP tag "x" logs "sub_gallery_x" and opens
                // billing with "gallery_x".
                if (viewModel.isUserHaveSubscription()) {
                    goToGallery(position)
                } else if (!viewModel.isUserHaveSubscription() && listCategories[position].isVip) {
                    FirebaseLog.itemEvents("sub_gallery_${listCategories[position].tag}")
                    this@GalleryTypeSelectFragment.showBillingFragment("gallery_${listCategories[position].tag}")
                } else if (!viewModel.isUserHaveSubscription() && listCategories[position].openByAd) {
                    FirebaseLog.itemEvents("click_beach")
                    // Once a reward has set beachGallery on this character, the ad is skipped.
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

    private fun initRecyclerView() {
        // Subscription and beachGallery are captured only once, when the view is built.
        categoryAdapter = CategoryAdapter(
            viewModel.isUserHaveSubscription(),
            character.beachGallery
        )
        categoryAdapter.setItems(listCategories)
        binding.rvGalleryType.adapter = categoryAdapter
        binding.rvGalleryType.layoutManager = GridLayoutManager(requireContext(), 2)
    }

    private fun initToolbar() {
        binding.toolbarGalleryType.titleToolbar.setText(R.string.label_gallery)
        binding.toolbarGalleryType.backBtnToolbar.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.toolbarGalleryType.animationPremiumToolbar.setOnClickListener {
            FirebaseLog.itemEvents("sub_gift")
            this.showBillingFragment("gift")
        }
    }

    private fun preloadGalleryImages(category: String) {
        lifecycleScope.launch {
            // Asks the view model to load items for the character's image URL. The flow below then
            // filters them by category.
            viewModel.getGalleryItems(character.imageUrl)
            // Matches the category tag as a whole word inside the image URL
            val categoryRegex = Regex("\\b$category\\b")
            // collectLatest drops work on a stale list when a new one arrives. With category
            // "beach", ".../beach/1.jpg" is preloaded but ".../beaches/1.jpg" is not.
            viewModel.state.collectLatest { listImages: List<GalleryItem> ->
                listImages.forEach { imageEntity ->
                    val isValid = categoryRegex.containsMatchIn(imageEntity.imageUrl)
                    // isStateSaved guards requireContext after the fragment has saved state. A
                    // swallowed exception keeps one failing image from stopping the rest of the
                    // loop.
                    if (isValid && !isStateSaved) {
                        try {
                            preloadImages(requireContext(), imageEntity.imageUrl)
                        } catch (_: Exception) { }
                    }
                }
            }
        }
    }

    private fun showRewardDialog(position: Int) {
        val dialog = GalleryHintDialog()
        dialog.showDialog(requireActivity(), onAdRewardCallback = {
            viewModel.showReward(
                activity = requireActivity(),
                errorCallback = {
                    showToast(requireContext(), getString(R.string.message_please_try_again_later))
                    FirebaseLog.itemEvents("failed_to_show_reward_gallery_beach")
                },
                onAdShowedCallback = {
                    FirebaseLog.itemEvents("showed_reward_beach")
                },
                onAdDismissCallback = {
                    FirebaseLog.itemEvents("dismiss_reward_beach")
                },
                onEarnedReward = {
                    FirebaseLog.itemEvents("earned_reward_gallery_beach")
                    try {
                        // Marking the character and the category as unlocked makes later taps go
                        // straight to the gallery. The catch ignores IllegalStateException from,
                        // for example, navigation when the fragment is no longer attached as the
                        // reward arrives.
                        character.beachGallery = true
                        listCategories[position].openByAd = false
                        listCategories[position].isVip = false
                        goToGallery(position)
                    } catch (_: IllegalStateException) { }
                }
            )
        }, true, onBillingCallBack = {
            FirebaseLog.itemEvents("sub_gallery_beach")
            this.showBillingFragment("gallery_beach")
        })
    }
}
