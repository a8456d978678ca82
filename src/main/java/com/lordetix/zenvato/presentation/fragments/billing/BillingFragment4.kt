package com.lordetix.zenvato.presentation.fragments.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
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
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.launchWhenResumed
import com.lordetix.zenvato.data.openMain
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentBilling4Binding
import app.di.AppComponent
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.billing.adapters.BenefitAdapter
import com.lordetix.zenvato.presentation.fragments.billing.adapters.NewSubButtonSelectableAdapter
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.billing.other.animZoom
import com.lordetix.zenvato.presentation.fragments.billing.other.openLink
import app.splash.SplashViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows a subscription paywall built from view model state: benefit list, hero image and product
 * buttons, then routes the user onward after a purchase, a restore, a load failure or the back
 * button.
 */
class BillingFragment4 : Fragment(R.layout.fragment_billing_4) {

    /**
     * Set in onAttach before any view model is created; both viewModels delegates read it lazily,
     * so touching them before onAttach would hit an uninitialised lateinit.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Resolved on first use in onAttach, so it requires an attached activity whose application is
     * MyApp.
     */
    private val component: AppComponent by lazy { (requireActivity().application as MyApp).appComponent }
    private var _binding: FragmentBilling4Binding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: FragmentBilling4Binding get() = _binding!!
    /**
     * Holds the last Loaded paywall so onDestroyView can report it closed; stays null when nothing
     * loaded, and then no close is reported.
     */
    private var paywall: CaltaliaPaywall? = null
    /**
     * Set only by the product button adapter callback; while null the subscribe button does
     * nothing and a successful subscription logs no product.
     */
    private var selectedProduct: CaltaliaProduct? = null
    private val viewModel: BillingViewModel by viewModels { factory }
    /**
     * Picked in initBillingGirlImg and reused in analytics names, e.g. index 2 gives
     * "image_paywall_2_show" and later "image_paywall_2_success".
     */
    private var imageIndex = 0


    /**
     * Activity-scoped, so it is shared with other screens; read only to fetch the current
     * character when reopening chat from a push.
     */
    private val splashViewModel: SplashViewModel by activityViewModels { factory }

    /**
     * Injection runs before super.onAttach so factory is ready before any view model delegate is
     * first read.
     */
    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBilling4Binding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        paywall?.let { Caltalia.paywallClosed(it) }
    }

    /**
     * Order matters: the previous screen is recorded first, and observeVM comes last because its
     * Loaded handler writes into the views set up above.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPreviousScreen()
        initOnClickListeners()
        initBillingGirlImg()
        initAdapterBenefits()
        observeVM()
    }

    private fun goBack() {

        // Id of the entry beneath this one; null when billing is the only entry on the back stack.
        val destination = findNavController().previousBackStackEntry?.destination?.id
        if (destination == null || destination == R.id.splashFragment) {
            // Work runs on Dispatchers.Default, and each navigation call is wrapped in
            // launchWhenResumed.
            lifecycleScope.launch(Dispatchers.Default) {
                var previousScreen = "unknown"

                // If the arguments cannot be read, previousScreen stays "unknown" and is handled
                // like any origin other than a push.
                try {
                    previousScreen = BillingFragmentArgs
                        .fromBundle(requireArguments())
                        .previousScreen
                } catch (e: Exception) {
                }

                // Any origin except a push goes through goNextScreen; a push origin reopens chat
                // with the current character.
                if (previousScreen != "start_from_push") {
                    launchWhenResumed { goNextScreen() }
                } else {

                    val arg = Bundle()
                    val chat = splashViewModel.getCurrentCharacter()

                    arg.putParcelable("character", chat)
                    // True only when the remote config value is exactly 2.
                    arg.putBoolean(
                        "isWentFromNotification",
                        RemoteConfigHelper.repeatPromptAvailablePush == 2L
                    )
                    arg.putString("query", "")

                    launchWhenResumed {
                        findNavController().navigate(
                            R.id.chatFragment,
                            arg
                        )
                    }
                }
            }
        } else {
            when (destination) {
                R.id.chatFragment -> {
                    var previousScreen = "unknown"
                    try {
                        previousScreen = BillingFragmentArgs
                            .fromBundle(requireArguments())
                            .previousScreen
                    } catch (e: Exception) {
                    }

                    // Example: previousScreen "back_chat_billing" with config value 2 opens main;
                    // the same origin with value 1 pops back to chat.
                    if ((previousScreen == "screen_chat" || previousScreen == "back_chat_billing") && RemoteConfigHelper.showPaywallOnBackChat() == 2L) {
                        openMain()
                    } else {
                        findNavController().popBackStack()
                    }
                }
                else -> findNavController().popBackStack()
            }
        }
    }


    private fun goNextScreen() {
        // Example: flag 2 with 0 created girls opens chooseGirlFragment; flag 2 with 3 girls, or
        // any other flag value, opens main.
        if (RemoteConfigHelper.newStartNavigation == 2L && SharedPreferences.numberOfCreatedGirls == 0L) {
            findNavController().navigate(R.id.chooseGirlFragment)
        } else {
            openMain()
        }
    }


    private fun initAdapterBenefits() {
        val adapter = BenefitAdapter(R.layout.item_billing_benefit_2)
        binding.rvBenefits3.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBenefits3.adapter = adapter
        // Benefit set 3 is shown in the item_billing_benefit_2 row layout.
        adapter.set(BillingUtils.getBenefitItems(3))
    }


    private fun initBillingGirlImg() {

        var previousScreen = "unknown"
        try {
            previousScreen = BillingFragmentArgs
                .fromBundle(requireArguments())
                .previousScreen
        } catch (e: Exception) {
        }

        // Chosen before the branch so the show event and the later success event use the same
        // index.
        imageIndex =
            viewModel.getRandomImageIndex(RemoteConfigHelper.billingPageImageString)

        // Coming from "start", the bundled default image is used; Glide is tried only if setting
        // that drawable throws.
        if (previousScreen == "start") {
            try{


                binding.ivLabelBilling3.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireActivity(),
                        R.drawable.default_paywall
                    ))

            }catch (e : Exception){
                try {
                    Glide.with(binding.root.context)
                        .load(viewModel.getImageUrl(imageIndex))
                        .onlyRetrieveFromCache(true)
                        .into(binding.ivLabelBilling3)
                }catch (e : Exception){

                }

            }
        } else {
            // The show event is logged only in this branch, not for the "start" origin.
            FirebaseLog.itemEvents("image_paywall_$imageIndex" + "_show")
            try {
                // The load reads from cache only, so an image not fetched earlier falls back to
                // default_paywall instead of downloading.
                Glide.with(binding.root.context)
                    .load(viewModel.getImageUrl(imageIndex))
                    .onlyRetrieveFromCache(true)
                    .error(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.default_paywall
                        )
                    )
                    .into(binding.ivLabelBilling3)
            } catch (e: Exception) {
                // If Glide itself throws, the default image is set directly.
                try {
                    binding.ivLabelBilling3.setImageResource(R.drawable.default_paywall)
                } catch (e : Exception) {

                }
                e.printStackTrace()
            }

        }
    }


    private fun initOnClickListeners() {
        // A value of 2 shows "continue"; every other value shows "subscribe now".
        if (RemoteConfigHelper.billingButtonText == 2L) {
            binding.btnSubNow3.setText(R.string.label_continue)
        } else {
            binding.btnSubNow3.setText(R.string.subscribe_now)
        }

        binding.previousScreenBilling3.setOnClickListener { goBack() }

        binding.layoutPrivacy3.tvTermsBilling.setOnClickListener {
            requireContext().openLink(
                getString(R.string.terms_link)
            )
        }
        binding.layoutPrivacy3.tvPrivacyBilling.setOnClickListener {
            requireContext().openLink(
                getString(R.string.policy_link)
            )
        }
        // The outcome comes back through state as Restored, RestoreError or NoActiveSubscription.
        binding.layoutPrivacy3.tvRestoreBilling.setOnClickListener { viewModel.restorePurchases() }
        
        binding.btnSubNow3.setOnClickListener {
            // Nothing happens until a product button has been picked.
            selectedProduct?.let { viewModel.makePurchase(requireActivity(), it) }
        }
    }


    private fun initPreviousScreen() {
        var previousScreen = "unknown"
        try {
            // The value is handed to MainActivity; the cast throws ClassCastException if the host
            // is another activity.
            previousScreen = BillingFragment4Args
                .fromBundle(requireArguments())
                .previousScreen
        } catch (e: Exception) {
        }

        (requireActivity() as MainActivity).setPreviousBillingScreen(previousScreen)
    }

    private fun observeVM() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED and starts over on each resume;
            // collectLatest cancels an unfinished handler when a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { state ->
                    when (state) {
                        is Initial -> {}
                        is Loaded -> {
                            // Saved so onDestroyView can pair this shown report with a closed
                            // report.
                            paywall = state.paywall
                            Caltalia.paywallShown(state.paywall)
                            showPaywall(state.paywall)
                        }
                        is FailedToLoad -> {

                            showToast(
                                requireContext(),
                                getString(R.string.message_error)
                            )
                            // A load failure does not block the user: a toast is shown, then
                            // navigation moves on.
                            goNextScreen()
                        }
                        is Restored -> {
                            showToast(
                                requireContext(),
                                getString(R.string.message_subscription_has_been_restored)
                            )
                            goNextScreen()
                        }
                        is RestoreError -> {
                            showToast(
                                requireContext(),
                                getString(R.string.message_error)
                            )
                        }
                        is NoActiveSubscription -> {
                            showToast(
                                requireContext(),
                                getString(R.string.message_no_active_subscription)
                            )
                        }


                        SuccessfulSubscription -> {


                            // Logged only when a product was picked before the purchase finished.
                            selectedProduct?.let {
                                FirebaseLog.subscription(it)
                            }

                            var previousScreen = "unknown"

                            try {
                                previousScreen =
                                    BillingFragmentArgs.fromBundle(requireArguments()).previousScreen
                            } catch (e: Exception) {
                            }

                            FirebaseLog.itemEvents("sub_success")
                            // Example: previousScreen "start" logs "sub_start_success"; when the
                            // arguments cannot be read it logs "sub_unknown_success".
                            FirebaseLog.itemEvents("sub_" + previousScreen + "_success")
                            FirebaseLog.itemEvents("image_paywall_$imageIndex" + "_success")
                            FirebaseLog.itemEvents("success_newpaywall_2")
                            goNextScreen()
                        }
                    }
                }
            }
        }
    }


    private fun reInitializeCaltaLia() {
        // Runs the app-level use case init in the fragment's lifecycleScope, so it is cancelled if
        // the fragment is destroyed first.
        lifecycleScope.launch { (requireActivity().application as MyApp).caltaLiaUseCase.init() }
    }

    /**
     * Builds a new adapter on each Loaded state; a pick in it updates selectedProduct, which the
     * subscribe button reads.
     */
    private fun showPaywall(paywall: CaltaliaPaywall) {
        val adapter = NewSubButtonSelectableAdapter { prod ->
            selectedProduct = prod
        }
        binding.rvButtons3.layoutManager = LinearLayoutManager(requireContext())

        binding.rvButtons3.adapter = adapter
        // Requires paywall.products to be non-null; a null list throws NullPointerException here.
        adapter.set(paywall.products!!)

        // Zooms the subscribe button with 500L once the product buttons are in place.
        binding.btnSubNow3.animZoom(500L)
    }
}
