/*
 * Builds a paywall screen: it inflates its layout, checks that each required child view is
 * present, wraps them in a RecyclerGridBinding, and wires the buttons to a PaywallViewModel shared
 * with the parent fragment. Once the view exists, one coroutine loads the paywall and keeps its
 * first product for the purchase button, while CollectPaywallStateCoroutine follows the view
 * model's state. The benefit list is drawn once for the yearly case and then redrawn for every
 * isYearlySelected value. onAttach must set the view model factory before either view model
 * delegate is read, and onDestroyView reports a loaded paywall to Caltalia as closed.
 */
package com.lordetix.zenvato.presentation.fragments.paywalls

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import com.lordetix.zenvato.databinding.PrivacyLayoutBinding
import app.ui.binding.RecyclerGridBinding
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.paywalls.other.ItemImagePaywall
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import app.di.AppComponent
import app.zenvato.loader.ViewModelFactoryImpl as FirebaseFactoryService
import app.holders.SettingsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ChatLimitHelper
import app.paywall.PaywallFragmentArgs
import app.paywall.CollectPaywallStateCoroutine
import app.paywall.PaywallViewModel
import app.splash.SplashViewModel

/**
 * The fragment must be hosted inside a parent fragment and a MainActivity, because the view model
 * lookup and onViewCreated both fail otherwise.
 */
class PaywallFragment3 : Fragment(R.layout.fragment_paywall3) {
    /**
     * Despite its name, this holds the view model factory from the app component, and it is the
     * factory for both view model delegates below.
     */
    lateinit var analytics: FirebaseFactoryService
    /**
     * Set only by onCreateView, so the `!!` reads in onViewCreated and showBenefits rely on
     * onCreateView having returned normally.
     */
    var binding: RecyclerGridBinding? = null
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Stays null until loadPaywall returns in onViewCreated; while it is null, onDestroyView
     * reports nothing to Caltalia.
     */
    var paywall: CaltaliaPaywall? = null
    /**
     * The first product of the loaded paywall, or null when the paywall or its product list is
     * missing or empty; the purchase button does nothing while this is null.
     */
    var product: CaltaliaProduct? = null
    /**
     * The `!!` throws if the application has no component yet, and the first read happens in
     * onAttach.
     */
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as MyApp).appComponent!!
    }
    private val splashViewModel: SplashViewModel by activityViewModels { analytics }
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share one
     * instance; requireParentFragment throws if there is no parent.
     */
    val paywallViewModel: PaywallViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { analytics }
    )
    /**
     * Taken from the image chosen in onViewCreated and used to build the analytics event name.
     */
    var imageIndex = 0

    override fun onAttach(context: Context) {
        // Must run before super.onAttach and before any view model is touched, since both
        // delegates read this lateinit field through their factory lambdas.
        analytics = component.viewModelFactory()

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        val view = inflater.inflate(R.layout.fragment_paywall3, container, false)
        // Each required child is checked in turn; the first missing one is reported by name
        var missingId = R.id.appCompatImageView
        // missingId is moved ahead before each lookup, so on failure it holds the first absent
        // view; for example, if autoRenewedText is missing, the chain stops after setting
        // missingId to R.id.autoRenewedText, and that name is reported. Some views are only
        // checked for presence and are not kept.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView) != null) {
            missingId = R.id.autoRenewedText
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.autoRenewedText) != null) {
                missingId = R.id.btn_sub_now3
                val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_sub_now3)
                if (button != null) {
                    missingId = R.id.guideline70
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline70) != null) {
                        missingId = R.id.guideline90Billing3
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline90Billing3) != null) {
                            missingId = R.id.imageGradient
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageGradient) != null) {
                                missingId = R.id.ivLabelBilling3
                                val labelImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLabelBilling3)
                                if (labelImage != null) {
                                    missingId = R.id.layout_privacy3
                                    val privacyView = ViewBindings.findChildViewById<View>(view, R.id.layout_privacy3)
                                    if (privacyView != null) {
                                        // The included privacy layout gets its own binding, and
                                        // onViewCreated uses its titleText, subtitleText and
                                        // extraLayout through the holder field.
                                        val privacyBinding = PrivacyLayoutBinding.bind(privacyView)
                                        missingId = R.id.previousScreenBilling3
                                        val backImage = ViewBindings.findChildViewById<AppCompatImageView>(
                                            view,
                                            R.id.previousScreenBilling3
                                        )
                                        if (backImage != null) {
                                            missingId = R.id.rv_benefits3
                                            val benefitsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_benefits3)
                                            if (benefitsList != null) {
                                                missingId = R.id.rv_buttons3
                                                val buttonsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_buttons3)
                                                if (buttonsList != null) {
                                                    missingId = R.id.textView6
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textView6) != null) {
                                                        // The layout root must be a ConstraintLayout; any
                                                        // other root type throws ClassCastException here.
                                                        val root = view as ConstraintLayout
                                                        // the last argument selects the paywall 3 layout variant
                                                        binding = RecyclerGridBinding(
                                                            root, button, labelImage, privacyBinding,
                                                            backImage, benefitsList, buttonsList, 0
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the numeric id is turned into its resource
        // name so that the exception message names the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view destruction, but only when the paywall load finished before it.
        paywall?.let { Caltalia.paywallClosed(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Suspends on the main thread; the purchase button can be tapped before this returns,
            // and the tap is then ignored.
            paywall = paywallViewModel.loadPaywall()
            product = paywall?.products?.firstOrNull()
        }
        // The product buttons, purchase and restore results follow the view model's paywall state.
        lifecycleScope.launch { CollectPaywallStateCoroutine(this@PaywallFragment3).run() }

        // Only mode 2 shows the continue label; every other value falls back to the subscribe
        // label.
        if (ChatLimitHelper.getPaywallButtonMode() == 2L) {
            binding!!.button.setText(R.string.label_continue)
        } else {
            binding!!.button.setText(R.string.subscribe_now)
        }

        binding!!.imageTwo.setOnClickListener {
            goBack()
        }

        binding!!.holder.titleText.setOnClickListener {
            BillingUtils.openTermsOfUse(requireContext())
        }

        binding!!.holder.subtitleText.setOnClickListener {
            BillingUtils.openPrivacyPolicy(requireContext())
        }

        // Restore results come back through the paywall state collector, not through this
        // listener.
        binding!!.holder.extraLayout.setOnClickListener {
            paywallViewModel.restorePurchases()
        }

        // Uses whatever product is current when the tap happens, so the purchase reflects the
        // latest finished load.
        binding!!.button.setOnClickListener {
            product?.let { selected -> paywallViewModel.purchase(requireActivity(), selected) }
        }

        var previousScreen: String = "unknown"
        try {
            previousScreen = PaywallFragmentArgs.fromBundle(requireArguments()).previousScreen
        } catch (e: Exception) {
            // keeps "unknown" when the argument is missing
        }

        // The cast result is discarded; it only makes the fragment throw when its host is not a
        // MainActivity.
        requireActivity() as MainActivity
        // Stored in a static field of MainActivity, so it is shared across all screens and
        // overwritten by the next paywall that opens.
        MainActivity.paywallPrevScreen = previousScreen

        // The view model picks the image, so repeated openings can show different images.
        val itemPaywall: ItemImagePaywall = paywallViewModel.nextPaywallImage()
        imageIndex = itemPaywall.imageIndex
        // For an imageIndex of 2, the event is "image_paywall_2_show", with the bundle carrying
        // item = 1.
        val eventName = "image_paywall_${imageIndex}_show"
        val params = Bundle()
        params.putInt("item", 1)
        Analytics.getInstance().logEvent(params, eventName)

        try {
            binding!!.avatarImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    itemPaywall.imageRes
                )
            )
        } catch (e: Exception) {
            // Retries with setImageResource on the main thread without a dispatch; binding is read
            // null-safely here, unlike the first attempt.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                binding?.avatarImage?.setImageResource(itemPaywall.imageRes)
            }
            e.printStackTrace()
        }

        //to do it first
        showBenefits(true)

        // Runs for the fragment's lifecycle scope, and each emitted value rebuilds the list
        // through showBenefits.
        lifecycleScope.launch {
            paywallViewModel.isYearlySelected.collect { isYearly ->
                showBenefits(isYearly)
            }
        }

    }

    /**
     * Each call replaces both the layout manager and the adapter of the benefits list with new
     * ones, instead of updating the old adapter.
     */
    fun showBenefits(isYearly: Boolean) {
        Log.d("tag_benefit", "isYearlySelected $isYearly")

        // A fresh adapter per call means the list loses any scroll position and item state from
        // the previous call.
        val adapter = SettingsAdapter()
        binding!!.listOne.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }


        adapter.setItems(BillingUtils.getBenefitItems(isYearly))
    }

    fun goBack() {
        Log.d("tag_new_nav", "Going back...")
        // Dispatchers.Main posts the pop to the main queue, so it runs after the click handler
        // returns.
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().popBackStack()
        }
    }
}
