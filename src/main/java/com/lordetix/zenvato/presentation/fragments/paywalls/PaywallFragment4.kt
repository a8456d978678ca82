/*
 * Shows a paywall screen: it inflates its layout, checks that each required child view is present,
 * wraps them in a RecyclerGridBinding, and connects the buttons to a PaywallViewModel owned by the
 * parent fragment. After the view is created, one coroutine loads the paywall and keeps its first
 * product for purchases, while PaywallFlowCollector follows the view model's state. The benefit
 * list starts with the yearly items and is rebuilt whenever isYearlySelected emits. onAttach has
 * to set the view model factory before the view model delegates are read, and onDestroyView tells
 * Caltalia a loaded paywall was closed.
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
import app.paywall.PaywallViewModel
import app.paywall.PaywallFragmentArgs
import app.paywall.PaywallFlowCollector
import app.splash.SplashViewModel

/**
 * Needs a parent fragment for its view model and a MainActivity as host; onViewCreated throws
 * without either.
 */
class PaywallFragment4 : Fragment(R.layout.fragment_paywall4) {

    /**
     * Holds the view model factory from the app component; both view model delegates read it
     * lazily, so it must be set first.
     */
    lateinit var analytics: FirebaseFactoryService
    /**
     * Assigned only when onCreateView succeeds; later `!!` reads depend on that.
     */
    var binding: RecyclerGridBinding? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Resolved on first read, which is in onAttach; the `!!` throws if the application has not
     * built its component.
     */
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as MyApp).appComponent!!
    }

    private val splashViewModel: SplashViewModel by activityViewModels { analytics }

    /**
     * Owned by the parent fragment, so its state survives this fragment's view and is shared with
     * other children of that parent.
     */
    val paywallViewModel: PaywallViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { analytics }
    )

    override fun onAttach(context: Context) {
        // Assigned ahead of super.onAttach so the factory exists before any view model delegate
        // can be read.
        analytics = component.viewModelFactory()

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the fragment manager attaches the
        // returned view.
        val view = inflater.inflate(R.layout.fragment_paywall4, container, false)
        // Each required child is checked in turn; the first missing one is reported by name
        var missingId = R.id.appCompatImageView4
        // Each step sets missingId before it looks the view up, so a failure leaves the id of the
        // first absent view; if rv_benefits4 is missing, for example, missingId is
        // R.id.rv_benefits4 when the chain ends. Views that are not passed on are only checked for
        // presence.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView4) != null) {
            missingId = R.id.autoRenewedText4
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.autoRenewedText4) != null) {
                missingId = R.id.btn_sub_now4
                val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_sub_now4)
                if (button != null) {
                    missingId = R.id.guideline704
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline704) != null) {
                        missingId = R.id.guideline90Billing4
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline90Billing4) != null) {
                            missingId = R.id.imageGradient4
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageGradient4) != null) {
                                missingId = R.id.ivLabelBilling4
                                val labelImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLabelBilling4)
                                if (labelImage != null) {
                                    missingId = R.id.layout_privacy4
                                    val privacyView = ViewBindings.findChildViewById<View>(view, R.id.layout_privacy4)
                                    if (privacyView != null) {
                                        // Binds the included privacy layout; its views are reached
                                        // later through the holder field.
                                        val privacyBinding = PrivacyLayoutBinding.bind(privacyView)
                                        missingId = R.id.previousScreenBilling4
                                        val backImage = ViewBindings.findChildViewById<AppCompatImageView>(
                                            view,
                                            R.id.previousScreenBilling4
                                        )
                                        if (backImage != null) {
                                            missingId = R.id.rv_benefits4
                                            val benefitsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_benefits4)
                                            if (benefitsList != null) {
                                                missingId = R.id.rv_buttons4
                                                val buttonsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_buttons4)
                                                if (buttonsList != null) {
                                                    missingId = R.id.textView64
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textView64) != null) {
                                                        // Throws ClassCastException if the layout root is
                                                        // not a ConstraintLayout.
                                                        val root = view as ConstraintLayout
                                                        // the last argument selects the paywall 4 layout variant
                                                        binding = RecyclerGridBinding(
                                                            root, button, labelImage, privacyBinding,
                                                            backImage, benefitsList, buttonsList, 1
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
        // Only reached after a failed lookup; the resource name makes the exception message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Set from the chosen paywall image in onViewCreated.
     */
    var imageIndex = 0
    /**
     * Null until loadPaywall returns; it gates the close report in onDestroyView.
     */
    var paywall: CaltaliaPaywall? = null
    /**
     * The first product of the loaded paywall, or null if there is none; a null value turns the
     * purchase button into a no-op.
     */
    var product: CaltaliaProduct? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // If the view goes away before loading finishes, no close is reported.
        paywall?.let { Caltalia.paywallClosed(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Until this returns, the purchase tap has no product to use.
            paywall = paywallViewModel.loadPaywall()
            product = paywall?.products?.firstOrNull()
        }
        // The product buttons, purchase and restore results follow the view model's paywall state.
        lifecycleScope.launch { PaywallFlowCollector(this@PaywallFragment4).run() }

        // A mode of exactly 2 selects the continue label; any other value keeps the subscribe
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

        // The result of the restore is delivered through the paywall state flow handled by the
        // collector.
        binding!!.holder.extraLayout.setOnClickListener {
            paywallViewModel.restorePurchases()
        }

        // Reads product at tap time, so a tap before the load completes does nothing.
        binding!!.button.setOnClickListener {
            product?.let { selected -> paywallViewModel.purchase(requireActivity(), selected) }
        }

        var previousScreen: String = "unknown"
        try {
            previousScreen = PaywallFragmentArgs.fromBundle(requireArguments()).previousScreen
        } catch (e: Exception) {
            // keeps "unknown" when the argument is missing
        }

        // The value is unused; the cast serves only to fail fast when the host activity has
        // another type.
        requireActivity() as MainActivity
        // A static field on MainActivity, so it is shared by all paywalls and holds the value set
        // by the last one opened.
        MainActivity.paywallPrevScreen = previousScreen

        // Choosing the next image in the view model means successive openings can show different
        // pictures.
        val itemPaywall: ItemImagePaywall = paywallViewModel.nextPaywallImage()
        imageIndex = itemPaywall.imageIndex
        // An imageIndex of 0 gives "image_paywall_0_show", logged with item = 1.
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
            // Fallback that sets the same resource without going through ContextCompat, reading
            // binding null-safely.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                binding?.avatarImage?.setImageResource(itemPaywall.imageRes)
            }
            e.printStackTrace()
        }

        //to do it first
        showBenefits(true)

        // Collection lasts as long as the fragment's lifecycle scope, and each value rebuilds the
        // benefits list.
        lifecycleScope.launch {
            paywallViewModel.isYearlySelected.collect { isYearly ->
                showBenefits(isYearly)
            }
        }

    }

    /**
     * Rebuilds the benefits list from scratch by installing a new layout manager and adapter on
     * every call.
     */
    fun showBenefits(isYearly: Boolean) {
        Log.d("tag_benefit", "isYearlySelected $isYearly")

        // Because the adapter is new each time, the earlier list state is dropped on every change
        // of selection.
        val adapter = SettingsAdapter()
        binding!!.listOne.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }


        adapter.setItems(BillingUtils.getBenefitItems(isYearly))
    }

    fun goBack() {
        Log.d("tag_new_nav", "Going back...")
        // The pop is posted to the main queue and runs after the current click handling ends.
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().popBackStack()
        }
    }

}
