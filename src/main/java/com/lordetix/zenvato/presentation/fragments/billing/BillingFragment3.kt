/*
 * Shows a paywall whose offer comes from the Caltalia SDK through BillingViewModel, along with a
 * header image, a benefits list and subscribe, restore, terms and back actions. onAttach injects
 * the factory, and onViewCreated builds the views and then starts collecting viewModel.state. A
 * Loaded state stores the paywall, reports it as shown and fills the product list, and picking a
 * product there sets selectedProduct, which the subscribe button reads. Purchase success, a
 * restore or a load failure logs events and leaves through goNextScreen. onDestroyView reports the
 * paywall as closed if one was loaded.
 */
package com.lordetix.zenvato.presentation.fragments.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentBilling3Binding
import com.lordetix.zenvato.di.ApplicationComponent
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.billing.adapters.BenefitAdapter
import com.lordetix.zenvato.presentation.fragments.billing.adapters.SubButtonSelectableAdapter
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.billing.other.animZoom
import com.lordetix.zenvato.presentation.fragments.billing.other.openLink
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.lordetix.zenvato.data.openMain
import com.lordetix.zenvato.data.showToast
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class BillingFragment3 : Fragment(R.layout.fragment_billing_3) {

    private var _binding: FragmentBilling3Binding? = null
    /**
     * Throws if read while _binding is null, which is the case before onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * Set in initBillingGirlImg and reused in the success event name, so the show and success
     * events carry the same index.
     */
    private var imageIndex = 0
    /**
     * Set only when a Loaded state arrives; while it stays null, no close is reported in
     * onDestroyView.
     */
    private var paywall: CaltaliaPaywall? = null
    /**
     * Stays null until the user picks a product in the button list, and the subscribe tap does
     * nothing while it is null.
     */
    private var selectedProduct: CaltaliaProduct? = null

    private val component: ApplicationComponent by lazy {
        (requireActivity().application as App).component
    }

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * The delegate reads factory only when viewModel is first accessed, so the injection in
     * onAttach has to happen before any use of viewModel.
     */
    private val viewModel: BillingViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        // Injection fills factory before anything in the later lifecycle callbacks can touch
        // viewModel.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBilling3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPreviousScreen()
        initOnClickListeners()
        initBillingGirlImg()
        initAdapterBenefits()
        // State collection starts last, so the views and listeners already exist when the first
        // state is handled.
        observeVM()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        paywall?.let { Caltalia.paywallClosed(it) }
    }

    private fun initOnClickListeners() {
        // A remote value of 2 selects the "continue" label, and any other value selects "subscribe
        // now".
        if (RemoteConfigHelper.billingButtonText == 2L) {
            binding.btnSubNow3.setText(R.string.label_continue)
        } else {
            binding.btnSubNow3.setText(R.string.subscribe_now)
        }
        binding.previousScreenBilling3.setOnClickListener {
            goBack()
        }
        binding.layoutPrivacy3.tvTermsBilling.setOnClickListener {
            openLink(requireContext(), getString(R.string.terms_link))
        }
        binding.layoutPrivacy3.tvPrivacyBilling.setOnClickListener {
            openLink(requireContext(), getString(R.string.policy_link))
        }
        binding.layoutPrivacy3.tvRestoreBilling.setOnClickListener {
            viewModel.restorePurchases()
        }
        binding.btnSubNow3.setOnClickListener {
            selectedProduct?.let { product ->
                viewModel.makePurchase(requireActivity(), product)
            }
        }
    }

    private fun initPreviousScreen() {
        // Missing or unreadable arguments fall back to "unknown", and that value is passed to
        // MainActivity either way.
        val previousScreen = try {
            val args = BillingFragment3Args.fromBundle(requireArguments())
            args.previousScreen
        } catch (e: Exception) {
            "unknown"
        }
        (requireActivity() as MainActivity).setPreviousBillingScreen(previousScreen)
    }


    private fun initBillingGirlImg() {
        val sourceScreen = try {
            val args = BillingFragmentArgs.fromBundle(requireArguments())
            args.previousScreen
        } catch (e: Exception) {
            "unknown"
        }
        // The view model derives the index from the remote config string, and the same index is
        // later used to build the image URL.
        imageIndex =
            viewModel.getRandomImageIndex(RemoteConfigHelper.billingPageImageString)
        // When the source is "start", the bundled drawable is used, and the cached Glide image is
        // tried only if setting that drawable throws.
        if (sourceScreen == "start") {
            try {
                binding.ivLabelBilling3.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireActivity(),
                        R.drawable.default_paywall
                    )
                )
            } catch (_: Exception) {
                try {
                    Glide.with(binding.root.context)
                        .load(viewModel.getImageUrl(imageIndex))
                        .onlyRetrieveFromCache(true)
                        .into(binding.ivLabelBilling3)
                } catch (_: Exception) {
                }
            }
        } else {
            // The show event is logged only on this path; for example, index 2 gives
            // "image_paywall_2_show".
            FirebaseLog.itemEvents("image_paywall_${imageIndex}_show")
            try {
                // onlyRetrieveFromCache skips any network fetch, so an image that is not cached
                // ends in the error drawable default_paywall.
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
                // If building the Glide request throws, the bundled image is set directly instead.
                try {
                    binding.ivLabelBilling3.setImageResource(R.drawable.default_paywall)
                } catch (e: Exception) {
                }
                e.printStackTrace()
            }
        }
    }

    private fun initAdapterBenefits() {
        val adapterBenefits = BenefitAdapter(R.layout.item_billing_benefit_2)
        binding.rvBenefits3.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBenefits3.adapter = adapterBenefits
        // Benefit items for variant 3 are set after the adapter is attached, and they are shown
        // with the item_billing_benefit_2 row layout.
        adapterBenefits.set(BillingUtils.getBenefitItems(3))
    }

    private fun observeVM() {
        lifecycleScope.launch {
            viewModel.state.collectLatest {
                // Initial is ignored, and every other state shows a toast, navigates away or does
                // both.
                if (it is Initial) return@collectLatest
                else if (it is Loaded) {
                    paywall = it.paywall
                    Caltalia.paywallShown(it.paywall)
                    showPaywall(it.paywall)
                } else if (it is FailedToLoad) {
                    showToast(requireContext(), getString(R.string.message_error))
                    (requireActivity().application as App).reinitializeCaltalia()
                    goNextScreen()
                } else if (it is NoActiveSubscription) showToast(
                    requireContext(),
                    getString(R.string.message_no_active_subscription)
                )
                else if (it is RestoreError) showToast(requireContext(), getString(R.string.message_error))
                else if (it is Restored) {
                    showToast(requireContext(), getString(R.string.message_subscription_has_been_restored))
                    goNextScreen()
                } else if (it == SuccessfulSubscription) {
                    // The subscription is logged only when a product was selected, and the success
                    // events below are logged regardless.
                    selectedProduct?.let { selectedProduct ->
                        FirebaseLog.subscription(selectedProduct)
                    }

                    val sourceScreen = try {
                        val args = BillingFragmentArgs.fromBundle(requireArguments())
                        args.previousScreen
                    } catch (e: Exception) {
                        "unknown"
                    }

                    FirebaseLog.itemEvents("sub_success")
                    // Embeds the source screen in the event name; for example, "start" gives
                    // "sub_start_success", and unreadable arguments give "sub_unknown_success".
                    FirebaseLog.itemEvents("sub_${sourceScreen}_success")

                    FirebaseLog.itemEvents("image_paywall_${imageIndex}_success")
                    FirebaseLog.itemEvents("success_newpaywall_2")
                    goNextScreen()
                }
            }
        }
    }

    private fun showPaywall(paywall: CaltaliaPaywall) {
        // The callback stores the tapped product, and 3 is passed to the adapter as its second
        // argument.
        val adapterSubButtons = SubButtonSelectableAdapter({
            selectedProduct = it
        }, 3)
        binding.rvButtons3.layoutManager = LinearLayoutManager(requireContext())
        binding.rvButtons3.adapter = adapterSubButtons
        // The !! throws if the paywall arrives with a null product list.
        adapterSubButtons.set(paywall.products!!)
        // Animates the subscribe button once products are shown, passing 500L to animZoom.
        binding.btnSubNow3.animZoom(500L)
    }

    private fun goNextScreen() {
        // Both conditions must hold to open chooseGirlFragment: the remote flag equals 2 and no
        // girls have been created yet. Otherwise the main screen is opened.
        if (RemoteConfigHelper.newStartNavigation == 2L && SharedPreferences.numberOfCreatedGirls == 0L) {
            findNavController().navigate(R.id.chooseGirlFragment)
        } else openMain(this)
    }

    private fun goBack() {
        // The entry below this screen on the back stack decides where back leads.
        val fromScreen = findNavController().previousBackStackEntry
        val fromScreenId = fromScreen?.destination?.id

        // No previous destination is treated like coming from the splash screen
        if (fromScreenId == null || fromScreenId == R.id.splashFragment) {
            goNextScreen()
        } else if (fromScreenId == R.id.chatFragment) {
            val sourceScreen = try {
                val args = BillingFragmentArgs.fromBundle(requireArguments())
                args.previousScreen
            } catch (e: Exception) {
                "unknown"
            }
            if (sourceScreen == "screen_chat" && RemoteConfigHelper.showPaywallOnBackChat == 2L) {
                openMain(this)
            } else {
                findNavController().popBackStack()
            }
        } else {
            // Any other origin simply returns to the previous destination.
            findNavController().popBackStack()
        }
    }
}
