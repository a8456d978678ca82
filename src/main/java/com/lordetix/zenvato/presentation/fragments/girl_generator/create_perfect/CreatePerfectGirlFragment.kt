/*
 * Builds the screen where a subscribed user picks tag groups for an AiRequest.PerfectGirl and
 * starts generation, while users without a subscription are sent to the paywall instead. onAttach
 * sets the view model factory before any view model is created. onViewCreated then checks the
 * generator, starts coin collection and wires the toolbar, buttons and tag list. Every exit (back,
 * paywall, generate) first runs saveState, which copies the adapter's selected tags into
 * viewModel.state. The tags picked earlier therefore reappear when initTags runs again. goGenerate
 * sends that state as JSON to creatingGirlFragment.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.Coins
import com.lordetix.zenvato.presentation.fragments.girl_generator.creating_result.CreatingGirlResultViewModel
import app.paywall.PaywallViewModel
import com.lordetix.zenvato.databinding.DialogGeneratorNotAvailableBinding
import com.lordetix.zenvato.databinding.FragmentCreatePerfectGirlBinding
import app.di.AppComponent2
import com.lordetix.zenvato.data.resizeScreenWhenShowingKeyboard as addRootLayoutListener
import com.lordetix.zenvato.data.checkIfFragmentActivityAttached
import app.navigation.launchInScope
import app.navigation.navigateToPaywallSimple
import app.navigation.showMainFragment
import analytics.Analytics
import generator.GeneratorNotAvailable
import coins.toolbar.CoinsInToolbarViewModel
import app.zenvato.loader.ViewModelFactoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.math.abs

class CreatePerfectGirlFragment : Fragment() {

    /**
     * Every view model delegate below reads this, so it must be assigned (in onAttach) before any
     * of them is first touched.
     */
    lateinit var factory: ViewModelFactoryImpl

    private var _binding: FragmentCreatePerfectGirlBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    private val viewModel by viewModels<CreatePerfectGirlViewModel> { factory }
    private val billingViewModel by viewModels<PaywallViewModel> { factory }
    /**
     * Activity-scoped, so this and creatingGirlResultViewModel are shared with other fragments of
     * the same activity.
     */
    private val coinsInToolbarViewModel by activityViewModels<CoinsInToolbarViewModel> { factory }
    private val creatingGirlResultViewModel by activityViewModels<CreatingGirlResultViewModel> { factory }

    private val tagsAdapter by lazy { TagsAdapter() }

    /**
     * Runs only for subscribers. The status check runs on Dispatchers.IO, and the dialog is built
     * through launchInScope with this fragment rather than directly in that IO coroutine.
     */
    private fun checkIsGeneratorAvailable() {
        checkIfFragmentActivityAttached {
            if (viewModel.isUserHaveSubscription().not()) return@checkIfFragmentActivityAttached
            lifecycleScope.launch(Dispatchers.IO) {
                if (viewModel.checkGeneratorStatus() is GeneratorNotAvailable) {
                    launchInScope({
                        val activity = this@checkIfFragmentActivityAttached
                        val dialogBinding =
                            DialogGeneratorNotAvailableBinding.inflate(activity.layoutInflater)
                        val builder = AlertDialog.Builder(activity, R.style.MyAlertDialog)
                        builder.setView(dialogBinding.root)
                        val dialog = builder.create()
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))!!
                        // With both flags off, the close button is the only way out, and it also
                        // navigates via showMainFragment(1).
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)

                        dialogBinding.dialogGeneratorTitle.setText(R.string.generator_anavailable)
                        dialogBinding.btnCloseDialog.setOnClickListener {
                            this@CreatePerfectGirlFragment.showMainFragment(1)
                            dialog.dismiss()
                        }

                        dialog.show()
                    }, this@CreatePerfectGirlFragment)
                }
            }
        }
    }

    private fun goBack() {
        saveState()
        findNavController().navigateUp()
    }

    private fun goBilling() {
        saveState()

        lifecycleScope.launch {
            // The result is passed straight through as the isNeedBatch argument of the paywall
            // navigation.
            val isNeedBatch = viewModel.isPaywallFullyLoaded()
            this@CreatePerfectGirlFragment.navigateToPaywallSimple(
                "create_girl_perfect", isNeedBatch
            ) {}
        }
    }

    private fun goGenerate() {
        // saveState must run first so the cast below sees an AiRequest.PerfectGirl with the
        // current tags.
        saveState()
        Analytics.getInstance().logEvent(Bundle(), "girl_perfect_generate")
        val req = Bundle()
        // The creating screen receives the request as a JSON string under the key "AiRequest".
        req.putString(
            "AiRequest",
            Json.encodeToString(AiRequest.serializer(), viewModel.state as AiRequest)
        )
        findNavController().navigate(
            R.id.creatingGirlFragment,
            req,
            null
        )
    }

    private fun handleNewCoinsValue(newCoins: Coins) {
        if (coinsInToolbarViewModel.needToPlayAnim(newCoins)) {
            val coinsDifference = newCoins.new - newCoins.old
            // Ranges overlap at 10, 50 and 100, and when picks the first match, so a change of 10
            // uses the first branch. Example: old 40 → new 55 gives a difference of 15, which is
            // 2_000, halved to a 1_000 ms animation. A loss of 60 gives 900, halved to 450 ms.
            val isPositive = coinsDifference > 0
            // Bigger changes run longer; losses run faster than gains
            val duration =
                when (abs(coinsDifference)) {
                    in 0..10 -> if (isPositive) 1_000 else 300
                    in 10..50 -> if (isPositive) 2_000 else 600
                    in 50..100 -> if (isPositive) 3_000 else 900
                    else -> if (isPositive) 5_000 else 1_200
                }

            val coinAnimator = ValueAnimator.ofInt(newCoins.old, newCoins.new)
            coinAnimator.duration = duration / 2L
            coinAnimator.addUpdateListener {
                // Each animation frame writes the balance only through
                // checkIfFragmentActivityAttached.
                checkIfFragmentActivityAttached {
                    binding.includeToolbarPerfectGirl.shopButton.balance.text = coinAnimator.animatedValue.toString()
                }
            }
            coinAnimator.start()

            // Only the animated branch updates lastCoinsShowed; the plain branch just sets the
            // text.
            coinsInToolbarViewModel.lastCoinsShowed = newCoins
        } else {
            binding.includeToolbarPerfectGirl.shopButton.balance.text = newCoins.new.toString()
        }
    }

    private fun initOnClickListeners() {
        binding.btnGenerate.setOnClickListener {
            val isSubscribed = billingViewModel.isUserHaveSubscription()
            if (isSubscribed) {
                // A fresh generation from this screen resets the shared regeneration counter
                // before navigating.
                creatingGirlResultViewModel.regenerationCount = 0
                goGenerate()
            } else {
                goBilling()
            }
        }
    }

    private fun initTags() = with(binding) {
        val tagsNum = viewModel.getAllTagsGroups().size
        // The adapter gets every group plus the tags held in state, so a selection saved by
        // saveState is shown again.
        tagsAdapter.set(viewModel.getAllTagsGroups(), viewModel.state.tags)

        // Keep a view for every tag group so none of them has to be rebound
        rvTags.recycledViewPool.setMaxRecycledViews(0, tagsNum)
        rvTags.setItemViewCacheSize(tagsNum)

        rvTags.layoutManager = LinearLayoutManager(requireContext())
        rvTags.adapter = tagsAdapter
    }

    private fun initToolbar() {
        binding.includeToolbarPerfectGirl.title.setText(R.string.your_perfect_girl)

        val isSubscribed = billingViewModel.isUserHaveSubscription()
        // Only the gift view is hidden for subscribers; its click listener is still attached
        // below.
        if (isSubscribed) binding.includeToolbarPerfectGirl.premiumButton.gift.visibility = View.GONE

        binding.includeToolbarPerfectGirl.premiumButton.gift.setOnClickListener { goBilling() }
        binding.includeToolbarPerfectGirl.btnBack.setOnClickListener { goBack() }
        binding.includeToolbarPerfectGirl.shopButton.mainButton.setOnClickListener { showMainFragment(0) }
    }

    private fun initViews() {
        binding.tvPremium.isVisible = viewModel.isUserHaveSubscription().not()
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so the factory exists before anything can request a view
        // model. The cast throws if the component is not an AppComponent2.
        factory = (component as AppComponent2).viewModelFactory()

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreatePerfectGirlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.getInstance().logEvent(Bundle(), "generator_are_opened")

        // The availability check is launched asynchronously, so the rest of the setup below
        // continues without waiting for it.
        checkIsGeneratorAvailable()
        observeViewModel()
        initToolbar()
        initViews()
        initOnClickListeners()

        initTags()

        // Registered last, once the root view and all its children are set up.
        addRootLayoutListener(binding.root, this)
    }

    private fun observeViewModel() {
        // Collection is cancelled when the view drops below STARTED and restarts on return, so
        // handleNewCoinsValue runs again with the current value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                coinsInToolbarViewModel.coins.collect { newCoins ->
                    handleNewCoinsValue(newCoins)
                }
            }
        }
    }

    private fun saveState() {
        // The prompt is always empty here; only the adapter's selected tags carry the user's
        // choice.
        viewModel.state = AiRequest.PerfectGirl(
            prompt = "",
            tags = tagsAdapter.getSelectedTags()
        )
    }

}
