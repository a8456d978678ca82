/*
 * Fragment for a paywall with one plan switch. onCreateView inflates the layout and wraps its
 * views in a ChatMessageBinding. onViewCreated starts three coroutines, for the state, the loading
 * and the picture, and wires five click listeners. bindButton and updateButton set the selected
 * product, the shown price and the benefits. The public fields are the state these pieces share,
 * and onDestroyView reports the paywall as closed.
 */
package com.lordetix.zenvato.presentation.fragments.paywalls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.holders.SettingsAdapter
import app.navigation.launchInScope
import app.paywall.PaywallClickListener4
import app.paywall.PaywallFragment5Provider
import app.paywall.PaywallStateCollector3
import app.paywall.PaywallViewModel
import app.paywall.SetPaywallImage
import app.paywall.loadPaywallInFragment5
import app.ui.binding.ChatMessageBinding
import app.zenvato.loader.ViewModelFactoryImpl
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.PrivacyLayoutBinding
import com.lordetix.zenvato.presentation.fragments.paywalls.other.Billing5ButtonUi
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import kotlinx.coroutines.launch

/**
 * The fifth paywall (PAYWALL_TYPE_64 = 5): one plan switch between the yearly and the weekly
 * product; loading, the paywall state, the picture and the clicks are its app.paywall pieces.
 */
class PaywallFragment5 : Fragment(R.layout.fragment_paywall5) {

    /**
     * Null until onCreateView; every later use dereferences it with !!, so those calls must come
     * after the view is created.
     */
    var binding: ChatMessageBinding? = null
    /**
     * Reported closed in onDestroyView only when it is non-null.
     */
    var paywall: CaltaliaPaywall? = null
    /**
     * The product that updateButton last selected; null until a plan is bound.
     */
    var product: CaltaliaProduct? = null

    /** The index of paywall_image_1, the picture SetPaywallImage shows, in the paywall image list. */
    val image = 1

    /**
     * Both are resolved lazily, so neither provider call runs before the fragment first touches
     * them.
     */
    val factory: ViewModelFactoryImpl by lazy { (PaywallFragment5Provider(this, 5)() as AppComponent).viewModelFactory() }
    val paywallViewModel: PaywallViewModel by viewModels { PaywallFragment5Provider(this, 6)() as ViewModelFactoryImpl }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_paywall5, container, false) as ConstraintLayout
        // This layout has no guideline, settings row, second picture or balance block: those stay null.
        binding = ChatMessageBinding(
            root, root.findViewById(R.id.previousScreenBilling5), root.findViewById(R.id.btn_billing5), null,
            root.findViewById(R.id.ivLabelBilling5), null, null, null,
            root.findViewById(R.id.rv_benefits5), root.findViewById(R.id.switchBilling5), root.findViewById(R.id.priceBilling5)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three jobs run side by side in the fragment's lifecycleScope and are cancelled with
        // the fragment itself, not with its view.
        lifecycleScope.launch { PaywallStateCollector3(this@PaywallFragment5)() }
        lifecycleScope.launch { loadPaywallInFragment5(this@PaywallFragment5) }
        lifecycleScope.launch { SetPaywallImage(this@PaywallFragment5)() }

        val privacy = PrivacyLayoutBinding.bind(view.findViewById<View>(R.id.layout_privacy5)!!)
        // Each listener gets the fragment and its own number from 0 to 4, which
        // PaywallClickListener4 uses to pick the action.
        binding!!.firstView.setOnClickListener(PaywallClickListener4(this, 0))
        privacy.titleText.setOnClickListener(PaywallClickListener4(this, 1))
        privacy.subtitleText.setOnClickListener(PaywallClickListener4(this, 2))
        privacy.extraLayout.setOnClickListener(PaywallClickListener4(this, 3))
        binding!!.secondView.setOnClickListener(PaywallClickListener4(this, 4))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        paywall?.let { Caltalia.paywallClosed(it) }
    }

    /** The plan the switch starts on: its price and its benefits. */
    fun bindButton(button: Billing5ButtonUi) {
        // updateButton runs first so the product and price are set before the benefit list for the
        // yearly or weekly plan is drawn.
        updateButton(button)
        setupBenefits(BillingUtils.isYearly(button.product))
    }

    /** Selects the plan's product for the purchase button and shows its price. */
    fun updateButton(button: Billing5ButtonUi) {
        product = button.product
        // Null parts are dropped and the rest are joined by two spaces: title "Yearly", price
        // "$49.99/year" and no alternative price give "Yearly  $49.99/year".
        binding!!.titleText.text = listOfNotNull(button.title, button.price, button.alternativePrice).joinToString("  ")
    }

    fun setupBenefits(isYearly: Boolean) {
        // A new adapter and layout manager are made on each call, so switching plans replaces the
        // list rather than appending to it.
        val adapter = SettingsAdapter()
        (binding!!.listHolder as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        adapter.setItems(BillingUtils.getBenefitItems(isYearly))
    }

    fun goBack() = launchInScope(PaywallFragment5Provider(this, 4), this)
}
