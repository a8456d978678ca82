/*
 * Shows the second paywall layout and reports it to the Caltalia SDK and to analytics. The view
 * model factory is set in onAttach, before either view model delegate can read it, and the binding
 * is created in onCreateView before onViewCreated uses it. onViewCreated loads the paywall, starts
 * collectPaywallState, and sets the subscribe button's label from ChatLimitHelper. It then wires
 * the clicks, stores the entry flow on MainActivity, shows a rotating image and the benefit list,
 * and requests product details. onDestroyView reports the close only once the paywall has been
 * stored.
 */
package com.lordetix.zenvato.presentation.fragments.paywalls

import android.content.Context
import app.util.ChatLimitHelper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.holders.SettingsAdapter
import analytics.Analytics
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.lordetix.zenvato.databinding.FragmentPaywall2Binding
import app.di.AppComponent
import app.di.appComponent
import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paywall.PaywallClickListener5
import app.paywall.PaywallFragmentArgs
import app.paywall.collectPaywallState
import app.paywall.PaywallViewModel
import app.splash.SplashViewModel

class PaywallFragment2 : Fragment(R.layout.fragment_paywall_2) {

    var imageIndex: Int = 0
    var binding: FragmentPaywall2Binding? = null
    var viewModelFactory: ViewModelFactory? = null
    /**
     * Nothing in this class writes this field, so it is left to collaborators that receive the
     * fragment.
     */
    var selectedProduct: CaltaliaProduct? = null
    /**
     * Stays null until loadPaywall returns, so a view destroyed before then reports no close.
     */
    var currentPaywall: CaltaliaPaywall? = null

    val entryPointLazy = lazy {
        requireActivity().appComponent
    }

    /**
     * Fragment-scoped, while subscriptionViewModel below is shared across the activity. Both need
     * viewModelFactory to be set first.
     */
    val viewModel: PaywallViewModel by viewModels {
        viewModelFactory!!
    }
    val subscriptionViewModel: SplashViewModel by activityViewModels {
        viewModelFactory!!
    }

    fun goBack() {
        Log.d("tag_new_nav", "Going back...")
        // Launched in lifecycleScope, so the pop is dropped if the lifecycle ends before it runs.
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().popBackStack()
        }
    }

    /**
     * Replaces the adapter and layout manager on each call. The flag is passed to BillingUtils
     * when it builds the items.
     */
    fun showBenefits(animate: Boolean) {
        val adapter = SettingsAdapter()

        binding!!.rvBenefits.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvBenefits.adapter = adapter

        val items = BillingUtils.getBenefitItems(animate)
        adapter.setItems(items)
    }

    override fun onAttach(context: Context) {
        // Must run before super.onAttach so the view model delegates find a non-null factory.
        viewModelFactory = entryPointLazy.value.viewModelFactory()

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaywall2Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        currentPaywall?.let { paywall ->
            Caltalia.paywallClosed(paywall)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("test_tag", "p2")
        lifecycleScope.launch {
            currentPaywall = viewModel.loadPaywall()
        }
        // The product buttons, purchase and restore results follow the view model's paywall state.
        lifecycleScope.launch { collectPaywallState(this@PaywallFragment2) }

        // Uses label_continue only when ChatLimitHelper returns exactly 2L. Any other value shows
        // subscribe_now.
        binding!!.btnSubNow.setText(
            if (ChatLimitHelper.getBillingButtonText() == 2L) {
                R.string.label_continue
            } else {
                R.string.subscribe_now
            }
        )
        // Indices 0 to 4 tell PaywallClickListener5 which control was tapped. Index 4 is the
        // subscribe button.
        binding!!.previousScreenBilling.setOnClickListener(PaywallClickListener5(this, 0))
        binding!!.layoutPrivacy.titleText.setOnClickListener(PaywallClickListener5(this, 1))
        binding!!.layoutPrivacy.subtitleText.setOnClickListener(PaywallClickListener5(this, 2))
        binding!!.layoutPrivacy.extraLayout.setOnClickListener(PaywallClickListener5(this, 3))
        binding!!.btnSubNow.setOnClickListener(PaywallClickListener5(this, 4))

        var flow = "unknown"
        try {
            val bundle = requireArguments()
            val args = PaywallFragmentArgs.fromBundle(
                bundle
            )
            flow = args.previousScreen
        } catch (e: Exception) {
            // missing or invalid arguments keep the "unknown" flow
        }
        (requireActivity() as MainActivity).flowPayPanel = flow

        // For example, image index 3 logs "image_paywall_3_show" with "item" set to 1.
        val cur = viewModel.nextPaywallImage()
        imageIndex = cur.imageIndex

        val log_name = "image_paywall_${imageIndex}_show"
        val param = Bundle()
        param.putInt("item", 1)
        Analytics.getInstance().logEvent(param, log_name)
        try {
            binding!!.ivLabelBilling.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    cur.imageRes
                )
            )
        } catch (e: Exception) {
            // If the drawable cannot be loaded, product details are fetched immediately as well,
            // on top of the unconditional request at the end of this method.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                subscriptionViewModel.getSubsProductDetails()
            }

            e.printStackTrace()
        }

        showBenefits(true)

        lifecycleScope.launch {
            subscriptionViewModel.getSubsProductDetails()
        }
    }
}
