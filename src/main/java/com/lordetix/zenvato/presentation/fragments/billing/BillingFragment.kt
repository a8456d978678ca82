/*
 * Shows a subscription paywall and routes the user onward once it is bought, restored, fails to
 * load or is dismissed. On view creation it records the entry screen, wires the buttons, picks a
 * header image and fills a benefit list, then collects BillingViewModel state. A Loaded state
 * stores the Caltalia paywall and builds a discount/regular switch; showProduct keeps
 * selectedProduct in step with the switch for the purchase button. Success, restore and
 * load-failure states log analytics or show a toast, then go through goNextScreen, which shares
 * its remote-config routing with goBack.
 */
package com.lordetix.zenvato.presentation.fragments.billing

import android.content.Context
import android.os.Bundle
import android.util.Log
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
import com.lordetix.zenvato.databinding.FragmentBillingBinding
import com.lordetix.zenvato.di.ApplicationComponent
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.billing.adapters.BenefitAdapter
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingButtonUi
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

class BillingFragment : Fragment(R.layout.fragment_billing) {

    private var _binding: FragmentBillingBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set only by the Loaded state; onDestroyView reads it to report the close.
     */
    private var paywall: CaltaliaPaywall? = null
    /**
     * Null until showProduct runs, so a purchase tap before the paywall loads does nothing.
     */
    private var selectedProduct: CaltaliaProduct? = null

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Lazy because the activity exists only once the fragment is attached, and the first read is
     * in onAttach.
     */
    private val component: ApplicationComponent by lazy {
        (requireActivity().application as App).component
    }
    /**
     * Created on first access, which must come after onAttach has injected factory.
     */
    private val viewModel: BillingViewModel by viewModels { factory }

    /**
     * Stays 0 when the entry screen is "start", because no random image is picked then; the
     * success analytics event still uses it.
     */
    private var imageIndex = 0

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so factory is set before anything can build the
        // view model.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBillingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only a paywall that reached the Loaded state is reported as closed; if loading failed or
        // never finished, nothing is sent to Caltalia.
        paywall?.let(Caltalia::paywallClosed)
    }

    private fun goNextScreen() {
        // Example: a remote-config value of 2 and zero created girls leads to chooseGirlFragment;
        // a value of 1, or any girl count above zero, calls openMain.
        if (RemoteConfigHelper.getNewStartNavigation() == 2L &&
            SharedPreferences.getNumberOfCreatedGirls() == 0L
        ) {
            findNavController().navigate(R.id.chooseGirlFragment)
        } else {
            openMain()
        }
    }

    private fun goBack() {
        // A null id means there is no back stack entry, so the user is sent forward as if they
        // came from the splash screen.
        when (findNavController().previousBackStackEntry?.destination?.id) {
            R.id.splashFragment, null -> goNextScreen()
            R.id.chatFragment -> {

                // Missing or unreadable arguments fall back to "unknown", which can never match
                // "screen_chat", so back navigation simply pops.
                val previousScreen: String = try {
                    BillingFragmentArgs.fromBundle(requireArguments()).previousScreen
                } catch (e: Exception) {
                    "unknown"
                }

                // Both must hold: entry from "screen_chat" and remote-config value 2; otherwise
                // the chat screen is popped back to.
                val shouldOpenMain =
                    previousScreen == "screen_chat" && RemoteConfigHelper.showPaywallOnBackChat() == 2L

                if (shouldOpenMain) {
                    openMain()
                } else {
                    findNavController().popBackStack()
                }
            }
            else -> findNavController().popBackStack()
        }
    }

    private fun initAdapterBenefits() {
        val benefitAdapter = BenefitAdapter(layout = R.layout.item_billing_benefit)

        binding.rvBenefits.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = benefitAdapter
        }
        // Fills the adapter only after it is attached to the RecyclerView, using the type-1
        // benefit set.
        benefitAdapter.set(BillingUtils.getBenefitItems(type = 1))
    }

    private fun initBillingGirlImg() {

        val previousScreen: String = try {
            BillingFragmentArgs.fromBundle(requireArguments()).previousScreen
        } catch (e: Exception) {
            "unknown"
        }
        // The "start" entry always shows the bundled default image. Any other entry picks a
        // remote-config-driven image and logs its index.
        if (previousScreen == "start") {
            // Main.immediate runs the block at once when already on the main thread, so the image
            // is set without waiting for another frame.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                try {
                    binding.ivLabelBilling.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireActivity(),
                            R.drawable.default_paywall
                        )
                    )
                } catch (e: Exception) {
                    Log.d("error", "paywall image not loaded = ${e.message}")
                }
            }
        } else {
            imageIndex =
                viewModel.getRandomImageIndex(rcValue = RemoteConfigHelper.getBillingPageImageString())
            FirebaseLog.itemEvents("image_paywall_${imageIndex}_show")
            try {
                Glide.with(binding.root.context)
                    .load(viewModel.getImageUrl(imageIndex))
                    .onlyRetrieveFromCache(true)
                    .error(ContextCompat.getDrawable(requireContext(), R.drawable.default_paywall))
                    .into(binding.ivLabelBilling)
            } catch (e: Exception) {
                // If Glide throws, the default image is set directly; a second failure is ignored
                // so setup continues.
                try {
                    binding.ivLabelBilling.setImageResource(R.drawable.default_paywall)
                } catch (e: Exception) {

                }
                e.printStackTrace()
            }
        }
    }

    private fun initOnClickListeners() {
        binding.previousScreenBilling.setOnClickListener { goBack() }

        binding.layoutPrivacy.tvTermsBilling.setOnClickListener {
            requireContext().openLink(getString(R.string.terms_link))
        }

        binding.layoutPrivacy.tvPrivacyBilling.setOnClickListener {
            requireContext().openLink(getString(R.string.policy_link))
        }

        binding.layoutPrivacy.tvRestoreBilling.setOnClickListener { viewModel.restorePurchases() }

        binding.btnMakePurchaseBilling.btnBilling.setOnClickListener {
            // Buys whichever product the discount switch currently selects.
            selectedProduct?.let { product -> viewModel.makePurchase(requireActivity(), product) }
        }
    }

    private fun initPreviousScreen() {
        val previousScreen: String = try {
            BillingFragmentArgs.fromBundle(requireArguments()).previousScreen
        } catch (e: Exception) {
            "unknown"
        }
        (requireActivity() as MainActivity).setPreviousBillingScreen(previousScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPreviousScreen()
        initOnClickListeners()
        initBillingGirlImg()
        initAdapterBenefits()
        // Collection starts last, so the views, listeners and image are in place before any state
        // is handled.
        observeVM()
    }

    private fun observeVM() {
        lifecycleScope.launch {
            // collectLatest cancels the block for a state still running when a newer state
            // arrives.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is Initial -> {
                    }

                    SuccessfulSubscription -> {
                        // Logged only when a product had been selected; the text events below are
                        // sent regardless.
                        selectedProduct?.let { product ->
                            FirebaseLog.subscription(product)
                        }
                        val previousScreen: String = try {
                            BillingFragmentArgs.fromBundle(requireArguments()).previousScreen
                        } catch (e: Exception) {
                            "unknown"
                        }
                        FirebaseLog.itemEvents("sub_success")
                        // Example: an entry screen of "screen_chat" sends
                        // "sub_screen_chat_success".
                        FirebaseLog.itemEvents("sub_${previousScreen}_success")
                        FirebaseLog.itemEvents("image_paywall_${imageIndex}_success")
                        // The template always produces "success_newpaywall_1".
                        FirebaseLog.itemEvents("success_newpaywall_${1}")

                        goNextScreen()
                    }

                    is Loaded -> {
                        // Stored before Caltalia is told the paywall was shown, so destroying the
                        // view later reports it as closed.
                        this@BillingFragment.paywall = state.paywall
                        Caltalia.paywallShown(state.paywall)
                        showPaywall(state.paywall)
                    }

                    is FailedToLoad -> {
                        requireContext().showToast(getString(R.string.message_error))
                        (requireActivity().application as App).reinitializeCaltalia()
                        goNextScreen()
                    }

                    is NoActiveSubscription -> {
                        requireContext().showToast(getString(R.string.message_no_active_subscription))
                    }

                    is RestoreError -> {
                        requireContext().showToast(getString(R.string.message_error))
                    }

                    is Restored -> {
                        requireContext().showToast(getString(R.string.message_subscription_has_been_restored))
                        goNextScreen()
                    }
                }
            }
        }
    }

    private fun showPaywall(paywall: CaltaliaPaywall) {
        // Throws if the paywall has no product list.
        val subscriptionState =
            BillingUtils.productsToButtons(paywall.products!!)

        val discountSubscription =
            subscriptionState.first { it.discount != null }

        val defaultSubscription =
            subscriptionState.first { it.discount == null }

        binding.switchDiscountBilling.apply {
            // Set before the listener is attached, so it does not trigger showProduct; the
            // explicit call below selects the discounted product.
            isChecked = true
            text = getString(
                R.string.ph_label_billing_switch_label,
                discountSubscription.discount!!
            )

            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    showProduct(discountSubscription)
                } else {
                    showProduct(defaultSubscription)
                }
            }
        }
        showProduct(discountSubscription)
        animZoom(binding.btnMakePurchaseBilling.btnBillingContainer)
    }

    private fun showProduct(billingButton: BillingButtonUi) {

        // This is the only place the product for purchase and success logging is chosen.
        selectedProduct = billingButton.product

        binding.btnMakePurchaseBilling.btnBilling.text =
            requireContext().getString(R.string.template_subscription_new, billingButton.desc)


        // The discount badge is hidden for both products; the discount text is shown only on the
        // switch label.
        binding.btnMakePurchaseBilling.discountBilling.visibility = View.GONE

    }
}
