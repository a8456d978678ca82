/*
 * Shows the app's main screen: a horizontal list of the user's characters, a chats list, premium
 * gift promos, and an exit dialog on back press. All state comes from a SelectCharacterViewModel
 * shared with the activity. Character data is collected while the fragment is resumed and pushed
 * into MainItemAdapter with click handlers. Those handlers navigate to the overview, chat, gallery
 * or create screens, and non-subscribers pass through LoadingDialog before an overview opens.
 * Injection in onAttach must precede any viewModel access, and binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.preloadImages
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentMainNewBinding
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.dialogs.ExitDialog
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.selectcharacter.MainItemAdapter
import com.lordetix.zenvato.presentation.fragments.selectcharacter.NotificationPermissionHelper
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainNewFragment : Fragment() {
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance; it is
     * built by the injected factory on first access.
     */
    val viewModel: SelectCharacterViewModel by activityViewModels { factory }

    internal lateinit var adapter: MainItemAdapter

    @Inject
    lateinit var notificationPermissionHelper: NotificationPermissionHelper

    /**
     * Enabled from creation; it is registered against the view lifecycle, so it is removed when
     * the view is destroyed and added again on each onViewCreated.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(
        true
    ) {

        override fun handleOnBackPressed() {
            ExitDialog().showDialog(requireActivity())
        }
    }

    private fun addOnBackPressedCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private var _binding: FragmentMainNewBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentMainNewBinding
        get() = _binding!!

    private fun initChatsRecycler() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter is built inside a coroutine on the view lifecycle scope, so it is
            // cancelled if the view is destroyed before the chats list is ready.
            binding.rvChats.adapter = MainChatsAdapter(
                viewModel.getChatsList(requireContext()),
                { character ->
                    viewModel.setImageToCategories(character.imageUrl)
                    // The gallery always opens at position 0 after the chosen character's image is
                    // handed to the viewModel for categories.
                    goToGallery(0, character)
                },
                { character ->
                    openChat(character)
                },
                { newGirl ->
                    if (viewModel.isUserHaveSubscription()) {
                        openGirl(newGirl)
                    } else {
                        // Uses the fragment's lifecycleScope, not the view's, so the dialog
                        // callback outlives the view until onDestroy cancels that scope.
                        lifecycleScope.launch {
                            LoadingDialog.showDialog(this@MainNewFragment) {
                                LoadingDialog.dismissDialog()
                                openGirl(newGirl)
                            }
                        }
                    }
                    FirebaseLog.itemEvents("screen_girl_new")
                    FirebaseLog.itemEvents("main_click_girl_new")
                },
                RemoteConfigHelper.getNewNavigationMainV2().toInt()
            )
        }
    }

    private fun openGirl(newGirl: NewGirlEntity) {
        findNavController().navigate(R.id.characterOverviewFragment, bundleOf("character" to newGirl))
    }

    private fun initGiftBottomView() {
        if (viewModel.isUserHaveSubscription()) {
            binding.layoutGiftMainNew.visibility = View.GONE
        } else {
            // A value of 2 shows the bottom gift and wires its billing click; 1 or any other value
            // hides it.
            RemoteConfigHelper.getIsShowGiftOnMain().let { isShow ->
                when (isShow) {
                    1L -> {
                        binding.layoutGiftMainNew.visibility = View.GONE
                    }
                    2L -> {
                        binding.layoutGiftMainNew.visibility = View.VISIBLE

                        binding.includeItemGiftMainNew.root.setOnClickListener {
                            FirebaseLog.itemEvents("sub_bottom_gift_main_new")
                            showBillingFragment("bottom_gift_main")
                        }
                    }
                    else -> {
                        binding.layoutGiftMainNew.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun initGiftTopView() {
        // Subscribers get the premium animation hidden and disabled, which overrides the
        // visibility set earlier in initViews because this runs afterwards.
        if (viewModel.isUserHaveSubscription()) {
            val animation = binding.animationPremium
            animation.visibility = View.INVISIBLE
            animation.isEnabled = false
        } else {
            binding.animationPremium.playAnimation()
            binding.animationPremium.setOnClickListener {
                FirebaseLog.itemEvents("sub_gift")
                showBillingFragment("gift")
            }
        }
    }

    private fun initViews() {
        // displayLanguage is the language name in the default locale, e.g. "Deutsch" for a German
        // device. Any name other than "English" tightens the two headings by 18 and 12 extra
        // pixels per line.
        Locale.getDefault().displayLanguage.let {
            if (it != "English") {
                binding.textView.setLineSpacing(-18f, 1f)
                binding.textView3.setLineSpacing(-12f, 1f)
            }
        }

        // Visible for every config value except 2.
        binding.animationPremium.visibility =
            if (RemoteConfigHelper.getShowTopGiftOnMain() != 2L) View.VISIBLE else View.GONE
        adapter = MainItemAdapter(
            userHaveSubscription = viewModel.isUserHaveSubscription(),
            true
        )
        binding.rvExistingGirls.adapter = adapter
        binding.rvExistingGirls.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and stops on pause, so the list is re-bound
            // whenever the screen returns to the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.charactersData.collectLatest {
                    // Sorted newest first, e.g. creation times 100, 300, 200 become 300, 200, 100.
                    // A fresh listener object is passed on every emission.
                    adapter.setItems(it.sortedByDescending { list -> list.createdCharacterTime },
                        object : MainItemAdapter.OnItemClickListener {
                            override fun onGirlClick(newGirlEntity: NewGirlEntity) {
                                // Preloading is started before the subscription check, so it runs
                                // for both subscribers and non-subscribers.
                                preloadGalleryCategoryImages(newGirlEntity)
                                if (viewModel.isUserHaveSubscription()) {
                                    openGirl(newGirlEntity)
                                } else {
                                    lifecycleScope.launch {
                                        LoadingDialog.showDialog(this@MainNewFragment) {
                                            LoadingDialog.dismissDialog()
                                            openGirl(newGirlEntity)
                                        }
                                    }
                                }

                                FirebaseLog.itemEvents("screen_girl_new")
                                FirebaseLog.itemEvents("main_click_girl_new")
                            }

                            override fun onCreateCustomClick() {
                                findNavController().navigate(R.id.createPerfectGirlFragment)
                                FirebaseLog.itemEvents("main_click_create_custom_new")
                                SharedPreferences.setUserVisitedCustomGirls()
                            }

                            override fun onCreateClick() {
                                findNavController().navigate(R.id.chooseGirlFragment)
                                FirebaseLog.itemEvents("main_click_create_new")
                                SharedPreferences.setUserVisitedDefaultGirls()
                            }
                        })
                }
            }
        }
    }


    private fun loadAds() {
        viewModel.loadReward(requireActivity())
    }

    internal fun openChat(girl: NewGirlEntity) {
        val bundle = Bundle()
        bundle.putParcelable("character", girl)
        // Subscribers, or an interStrategy value of 2, navigate at once. Otherwise navigation is
        // deferred until the fragment is resumed.
        if (viewModel.isUserHaveSubscription() || RemoteConfigHelper.interStrategy() == 2L) {
            findNavController().navigate(R.id.chatFragment, bundle)
        } else {
            lifecycleScope.launchWhenResumed {
                findNavController().navigate(R.id.chatFragment, bundle)
            }
        }
    }

    internal fun preloadGalleryCategoryImages(newGirlEntity: NewGirlEntity) {
        // Runs only when showLoadingDialog returns 2. It stores the character image for
        // categories, then preloads the image source of every Categories value.
        if (RemoteConfigHelper.showLoadingDialog() == 2L) {
            lifecycleScope.launch {
                viewModel.setImageToCategories(newGirlEntity.imageUrl)
                for (category in Categories.values()) {
                    preloadImages(requireContext(), category.imgSrc)
                }
            }
        }
    }

    private fun requestPostNotificationPermission() {
        // All three conditions must hold. The activity has not asked yet, the device runs Android
        // 13 or later (where notification permission is requested at runtime), and the config
        // value is 1.
        if (
            !(requireActivity() as MainActivity).isNotificationPermissionAsked()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && RemoteConfigHelper.askNotificationStrategy() == 1L
        ) {
            // The activity flag is set right after asking, so later onResume calls skip the
            // request.
            notificationPermissionHelper.askIfNeeded(this)
            (requireActivity() as MainActivity).setNotificationPermissionAsked(true)
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so factory and notificationPermissionHelper are
        // set before anything in the fragment can touch viewModel.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Cancelling lifecycleScope here stops every coroutine this fragment launched on it,
        // including the loading-dialog callbacks.
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not stay on screen after the fragment's view is gone.
        LoadingDialog.dismissDialog()
        // The binding is released with the view; after this line the binding getter throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Only non-subscribers had the animation started, so only they pause it.
        if (!viewModel.isUserHaveSubscription())
            binding.animationPremium.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription())
            binding.animationPremium.playAnimation()
        // Runs on every resume, alongside the repeatOnLifecycle collector that restarts at the
        // same state.
        viewModel.refreshData()
        // Checked on every resume; the activity flag limits it to one request.
        requestPostNotificationPermission()
    }

    override fun onStop() {
        super.onStop()
        val activity = requireActivity()
        // The hot boot flag is set only when the host is a MainActivity; other hosts are ignored.
        if (activity is MainActivity) {
            activity.setHotBoot(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_main_new")
        // Order matters: initViews sets the default premium animation visibility, which
        // initGiftTopView may then override for subscribers.
        initViews()
        initChatsRecycler()
        initGiftTopView()
        initGiftBottomView()
        loadAds()
        addOnBackPressedCallback()

        // Stores an empty custom role each time this view is created.
        SharedPreferences.setCustomRole("")
    }


    internal fun goToGallery(position: Int, character: NewGirlEntity) {
        val bundle = Bundle()
        bundle.putParcelable("character", character)
        // The character's image URL is passed twice, inside the parcelable and separately under
        // "baseImageUrl".
        bundle.putString("baseImageUrl", character.imageUrl)
        findNavController().navigate(R.id.galleryTypeSelectFragment, bundle)
    }
}
