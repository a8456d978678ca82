/*
 * Shows a subscription paywall. When the view is created, it stores the previous-screen argument
 * in the hosting MainActivity, wires the buttons, picks a header image, fills the benefits list
 * and starts collecting the view model's state. A Loaded state fills a selectable product list
 * whose callback stores the chosen product, and the subscribe button then buys that product
 * through the view model. Other states show toasts, log FirebaseLog events or leave through
 * goNextScreen. The loaded paywall is kept so that onDestroyView can hand it to
 * Caltalia.paywallClosed.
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
import com.lordetix.zenvato.data.openMain
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentBilling2Binding
import com.lordetix.zenvato.di.ApplicationComponent
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.billing.adapters.BenefitAdapter
import com.lordetix.zenvato.presentation.fragments.billing.adapters.SubButtonSelectableAdapter
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.billing.other.animZoom
import com.lordetix.zenvato.presentation.fragments.billing.other.openLink
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class BillingFragment2 : Fragment(R.layout.fragment_billing_2) {

    private var _binding: FragmentBilling2Binding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * The viewModels delegate is lazy, so factory only has to be set before the first access, and
     * onAttach sets it first.
     */
    private val viewModel: BillingViewModel by viewModels { factory }
    private val component: ApplicationComponent by lazy {
        (requireActivity().application as App).component
    }

    /**
     * Set by initBillingGirlImg and reused in the success event name, so index 3 logs
     * "image_paywall_3_success".
     */
    private var imageIndex = 0

    /**
     * Stays null until the product list's callback fires, and until then a tap on the subscribe
     * button does nothing.
     */
    private var selectedProduct: CaltaliaProduct? = null
    private var paywall: CaltaliaPaywall? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBilling2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A paywall exists only if a Loaded state was received, so nothing is closed when loading
        // failed or never finished.
        paywall?.let {
            Caltalia.paywallClosed(it)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set before anything can reach
        // viewModel.
        component.inject(this)
        super.onAttach(context)
    }

    /**
     * observeVM runs last, after the buttons and image it may update or rely on have been set up.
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
        // If the previous entry is the splash screen or there is none, the null id matches the
        // list, so the screen moves forward instead of popping back.
        if (findNavController().previousBackStackEntry?.destination?.id in listOf<Int?>(
                R.id.splashFragment,
                null
            )
        ) {
            goNextScreen()
        } else if (findNavController().previousBackStackEntry?.destination?.id == R.id.chatFragment) {
            // fromBundle throws when the required argument is missing, and any exception falls
            // back to "unknown".
            val previousScreen = try {
                val args = BillingFragmentArgs.fromBundle(requireArguments())
                args.previousScreen
            } catch (e: Exception) {
                "unknown"
            }
            // Only when the user came from "screen_chat" and the remote value is exactly 2 does
            // back open main instead of returning to the chat.
            if (previousScreen == "screen_chat" && RemoteConfigHelper.showPaywallOnBackChat() == 2L) {
                openMain()
            } else {
                findNavController().popBackStack()
            }
        } else {
            findNavController().popBackStack()
        }
    }

    private fun initPreviousScreen() {
        val previousScreen = try {
            // The parsed value is stored on MainActivity, so other screens in that activity can
            // read which screen opened the paywall.
            val args = BillingFragment2Args.fromBundle(requireArguments())
            args.previousScreen
        } catch (e: Exception) {
            "unknown"
        }
        (requireActivity() as MainActivity).setPreviousBillingScreen(previousScreen)
    }

    private fun initOnClickListeners() {
        // A remote value of 2 shows the "continue" label, and every other value shows "subscribe
        // now".
        if (RemoteConfigHelper.billingButtonText == 2L) {
            binding.btnSubNow.setText(R.string.label_continue)
        } else {
            binding.btnSubNow.setText(R.string.subscribe_now)
        }
        binding.previousScreenBilling.setOnClickListener {
            goBack()
        }
        binding.layoutPrivacy.tvTermsBilling.setOnClickListener {
            openLink(requireContext(), getString(R.string.terms_link))
        }
        binding.layoutPrivacy.tvPrivacyBilling.setOnClickListener {
            openLink(requireContext(), getString(R.string.policy_link))
        }
        binding.layoutPrivacy.tvRestoreBilling.setOnClickListener {
            viewModel.restorePurchases()
        }
        binding.btnSubNow.setOnClickListener {
            selectedProduct?.let {
                viewModel.makePurchase(requireActivity(), it)
            }
        }
    }

    private fun observeVM() = lifecycleScope.launch {
        // collectLatest cancels an unfinished handler when a new state arrives, but these branches
        // do not suspend, so each one runs to the end.
        viewModel.state.collectLatest { state ->
            when (state) {
                is Initial -> {} //Do nothing
                is Loaded -> {
                    paywall = state.paywall
                    Caltalia.paywallShown(state.paywall)
                    showPaywall(state.paywall)
                }
                is FailedToLoad -> {
                    // After a failed load the SDK is reinitialized and the user moves on instead
                    // of staying on an empty paywall.
                    showToast(requireContext(), getString(R.string.message_error))
                    (requireActivity().application as App).reinitializeCaltalia()
                    goNextScreen()
                }
                is RestoreError -> {
                    showToast(requireContext(), getString(R.string.message_error))
                }
                is NoActiveSubscription -> {
                    showToast(requireContext(), getString(R.string.message_no_active_subscription))
                }
                is Restored -> {
                    showToast(requireContext(), getString(R.string.message_subscription_has_been_restored))
                    goNextScreen()
                }
                // Matched by equality rather than with is, so SuccessfulSubscription is compared
                // as a single value.
                SuccessfulSubscription -> {
                    selectedProduct?.let { FirebaseLog.subscription(it) }
                    val previousScreen = try {
                        val args = BillingFragmentArgs.fromBundle(requireArguments())
                        args.previousScreen
                    } catch (e: Exception) {
                        "unknown"
                    }

                    FirebaseLog.itemEvents("sub_success")
                    // With previousScreen "chat" this logs "sub_chat_success", or
                    // "sub_unknown_success" when the argument could not be read.
                    FirebaseLog.itemEvents("sub_" + previousScreen + "_success")
                    FirebaseLog.itemEvents("image_paywall_" + imageIndex + "_success")
                    FirebaseLog.itemEvents("success_newpaywall_2")
                    goNextScreen()
                }
            }
        }
    }

    private fun initBillingGirlImg() {
        val previousScreen = try {
            val args = BillingFragmentArgs.fromBundle(requireArguments())
            args.previousScreen
        } catch (e: Exception) {
            "unknown"
        }

        // The view model chooses the index from the remote config string, and getImageUrl maps it
        // to a URL.
        imageIndex = viewModel.getRandomImageIndex(RemoteConfigHelper.billingPageImageString)
        // Coming from "start" always uses the bundled drawable and logs no show event, and the
        // cached remote image is only a fallback if that lookup throws.
        if (previousScreen == "start") {
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                try {
                    val drawableGirl = requireActivity().let { activity ->
                        AppCompatResources.getDrawable(
                            activity,
                            R.drawable.default_paywall
                        )
                    }
                    binding.ivLabelBilling.setImageDrawable(drawableGirl)
                } catch (e: Exception) {
                    Glide.with(binding.root.context)
                        .load(viewModel.getImageUrl(imageIndex))
                        .onlyRetrieveFromCache(true)
                        .into(binding.ivLabelBilling)
                }
            }
        } else {
            FirebaseLog.itemEvents("image_paywall_" + imageIndex + "_show")

            // onlyRetrieveFromCache keeps Glide off the network, so an image that was not
            // downloaded earlier ends in the default_paywall error drawable.
            try {
                Glide.with(binding.root.context)
                    .load(viewModel.getImageUrl(imageIndex))
                    .onlyRetrieveFromCache(true)
                    .error(ContextCompat.getDrawable(requireContext(), R.drawable.default_paywall))
                    .into(binding.ivLabelBilling)
            } catch (e: Exception) {
                // If building the request itself throws, the bundled image is set directly on the
                // main thread.
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    binding.ivLabelBilling.setImageResource(R.drawable.default_paywall)
                }
                e.printStackTrace()
            }
        }
    }

    private fun initAdapterBenefits() {
        val adapter = BenefitAdapter(R.layout.item_billing_benefit_2)
        binding.rvBenefits.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBenefits.adapter = adapter
        // The benefits list uses variant 1 of the items with the layout for this paywall version.
        adapter.set(BillingUtils.getBenefitItems(1))
    }

    private fun showPaywall(paywall: CaltaliaPaywall) {
        // Each selection in the list overwrites selectedProduct, and that field is what the
        // subscribe button buys.
        val adapter = SubButtonSelectableAdapter({ product -> selectedProduct = product }, 2)
        binding.rvButtons.layoutManager = LinearLayoutManager(requireContext())
        binding.rvButtons.adapter = adapter
        // The non-null assertion throws if the paywall has no product list.
        adapter.set(paywall.products!!)
        // The zoom animation starts only once products are shown and a purchase becomes possible.
        binding.btnSubNow.animZoom(500)
    }

    private fun goNextScreen() {
        // The girl-selection screen opens only when the remote flag is 2 and no girl has been
        // created yet, and every other case opens main.
        if (RemoteConfigHelper.newStartNavigation == 2L && SharedPreferences.numberOfCreatedGirls == 0L) {
            findNavController().navigate(R.id.chooseGirlFragment)
        } else {
            openMain()
        }
    }
}
