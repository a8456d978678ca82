/*
 * Shows the main list of characters by feeding a shared view-model flow into an adapter whose
 * click callbacks open the creation screens or a character overview. The view-model is scoped to
 * the activity and built by an injected factory, so injection in onAttach must happen before
 * anything touches viewModel. Subscription state decides whether the gift animations and billing
 * entry points appear, and whether opening a character first goes through a loading dialog.
 * Lifecycle hooks pause and resume the premium animation, refresh data on resume, and may ask for
 * notification permission once per host activity.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.preloadImages
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentSelectCharacterBinding
import app.di.AppComponent
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.dialogs.ExitDialog
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelectCharacterFragment : Fragment() {

    private var _binding: FragmentSelectCharacterBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding: FragmentSelectCharacterBinding
        get() = _binding!!

    /**
     * Lazy, so the application is looked up only when onAttach first needs it; it requires the
     * application to be MyApp.
     */
    private val component: AppComponent by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * The instance is shared with other fragments of the same activity and outlives this fragment;
     * factory must already be injected when this is first read.
     */
    internal val viewModel: SelectCharacterViewModel by activityViewModels { factory }

    @Inject
    lateinit var notificationPermissionHelper: NotificationPermissionHelper

    private lateinit var adapter: MainItemAdapter

    /**
     * Enabled from the start, so while registered, every back press shows the exit dialog instead
     * of leaving the screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val dialog = ExitDialog()
            dialog.showDialog(requireActivity())
        }
    }

    private fun addOnBackPressedCallback() {
        // Bound to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun initGiftBottomView() {
        // Subscribers never see the bottom gift; for others it is shown only when the remote value
        // is 2, otherwise the layout keeps its inflated visibility.
        if (viewModel.isUserHaveSubscription()) {
            binding.layoutGift.isVisible = false
        } else if (RemoteConfigHelper.getIsShowGiftOnMain() == 2L) {
            with(binding) {
                layoutGift.isVisible = true
                includeItemGiftMain.root.setOnClickListener {
                    FirebaseLog.itemEvents("sub_bottom_gift_main")
                    showBillingFragment("bottom_gift_main")
                }
            }
        }
    }

    private fun initGiftTopView() {
        if (viewModel.isUserHaveSubscription()) {
           // INVISIBLE keeps the view's space in the layout, and disabling it stops clicks.
           with(binding.animationPremium){
               visibility = View.INVISIBLE
               isEnabled = false
           }
        } else {
            with(binding) {
                animationPremium.playAnimation()
                animationPremium.setOnClickListener {
                    FirebaseLog.itemEvents("sub_gift")
                    showBillingFragment("gift")
                }
            }
        }
    }

    private fun initViews() {
        // Subscription status is read once here, so a later change reaches the adapter only when
        // the view is rebuilt.
        adapter = MainItemAdapter(
            userHaveSubscription = viewModel.isUserHaveSubscription(),
            isNewDesign = false
        )
        binding.rvExistingGirls.adapter = adapter

        // Runs before initGiftTopView, which for subscribers then overrides this with INVISIBLE;
        // for example, a remote value of 2 gives GONE only for non-subscribers.
        binding.animationPremium.visibility =
            if (RemoteConfigHelper.showTopGiftOnMain == 2L) {
                View.GONE
            } else View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while resumed; collectLatest drops an unfinished handler when a newer
            // list arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The list is reversed, so the last character emitted is shown first.
                viewModel.charactersData.collectLatest { characters ->
                    adapter.setItems(characters.reversed(),
                        object : MainItemAdapter.OnItemClickListener {
                            override fun onCreateClick() {
                                findNavController().navigate(
                                    R.id.chooseGirlFragment
                                )
                                FirebaseLog.itemEvents("main_click_create")
                                SharedPreferences.setUserVisitedDefaultGirls()
                            }

                            override fun onGirlClick(newGirlEntity: NewGirlEntity) {
                                // Preloading starts before navigation whether or not the user is
                                // subscribed.
                                preloadGalleryCategoryImages(newGirlEntity)
                                if (viewModel.isUserHaveSubscription()) {
                                    openGirl(newGirlEntity)
                                } else {
                                    // Uses the fragment's scope rather than the view's, and
                                    // onDestroy cancels it.
                                    lifecycleScope.launch {
                                        LoadingDialog.showDialog(this@SelectCharacterFragment) {
                                            openGirl(newGirlEntity)
                                        }
                                    }
                                }
                                FirebaseLog.itemEvents("screen_girl")
                                FirebaseLog.itemEvents("main_click_girl")
                            }

                            override fun onCreateCustomClick() {
                                findNavController().navigate(
                                    R.id.createPerfectGirlFragment
                                )
                                FirebaseLog.itemEvents("main_click_create_custom")
                                SharedPreferences.setUserVisitedCustomGirls()
                            }
                        })
                }
            }
        }
    }

    private fun openGirl(newGirlEntity: NewGirlEntity) {
        findNavController().navigate(
            R.id.characterOverviewFragment,
            bundleOf("character" to newGirlEntity)
        )
    }

    private fun loadAds() {
        viewModel.loadReward(requireActivity())
    }

    internal fun preloadGalleryCategoryImages(newGirlEntity: NewGirlEntity) {
        // Runs only when the remote value is 2: it first sets category images from the character's
        // image, then preloads every category image.
        if (RemoteConfigHelper.showLoadingDialog() == 2L) {
            lifecycleScope.launch {
                viewModel.setImageToCategories(newGirlEntity.imageUrl)
                for (category in Categories.entries) {
                    preloadImages(requireContext(), category.imgSrc)
                }
            }
        }
    }

    private fun requestPostNotificationPermission() {
        // The flag lives on MainActivity, so the request is made at most once per activity
        // instance, and only on API 33 or later with strategy 1.
        if ((requireActivity() as MainActivity).isNotificationPermissionAsked.not()) {
            if((Build.VERSION.SDK_INT >= 33 && RemoteConfigHelper.askNotificationStrategy() == 1L)) {
                notificationPermissionHelper.askIfNeeded(this)
                (requireActivity() as MainActivity).isNotificationPermissionAsked = true
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the factory and helper exist before any later
        // callback uses them.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectCharacterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Cancelling stops any pending preload or loading-dialog coroutine; the binding is
        // released here rather than in onDestroyView.
        lifecycleScope.cancel()
        _binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps a loading dialog from outliving the view.
        LoadingDialog.dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        // Only non-subscribers had the animation started, so only they need it paused.
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.playAnimation()
        }
        // The collector in initViews receives the refreshed list, because this runs once the
        // fragment is resumed.
        viewModel.refreshData()
        requestPostNotificationPermission()
    }

    override fun onStop() {
        super.onStop()
        val activity = requireActivity()
        if (activity is MainActivity) {
            // Marks a hot boot whenever this screen stops, but only if the host is MainActivity.
            activity.setHotBoot(true)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_main")
        initViews()
        initGiftTopView()
        initGiftBottomView()
        loadAds()
        addOnBackPressedCallback()
        // Overwrites the stored custom role with an empty string each time the view is created.
        SharedPreferences.setCustomRole("")
    }
}
