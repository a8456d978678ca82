/*
 * Shows two product lists, gems and premium, each rebuilt from a flow on the activity-scoped
 * ShopViewModel. Every emission is mapped to ShopItems and installed as a fresh ItemsAdapter, and
 * the gems list always gets a free item first. Taps route back to the view model, either as a
 * purchase or as a free-gems claim.
 */
package com.lordetix.zenvato.presentation.fragments.main.shop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.databinding.FragmentShopBinding
import com.lordetix.zenvato.R
import com.caltalia.sdk.domain.CaltaliaProduct
import app.di.AppComponent
import app.di.appComponent
import app.di.AppComponent2
import app.zenvato.loader.ViewModelFactoryImpl
import app.ui.fragment.BaseMainChildFragment
import toolbar.ToolbarState
import toolbar.ResourceText
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.adapters.ItemsAdapter
import shop.ShopItem
import shop.ShopViewModel

internal class ShopFragment : BaseMainChildFragment() {
    private var binding: FragmentShopBinding? = null
    private lateinit var router: ViewModelFactoryImpl
    private val componentLazy: Lazy<AppComponent> = lazy {
        requireContext().appComponent
    }
    private val viewModel: ShopViewModel by activityViewModels { router }

    /**
     * The free item has no product behind it, so its price is the localized free label and its
     * other numbers are zero.
     */
    private fun freeGemsItem(gems: Int): ShopItem {
        val price = requireContext().getString(R.string.free)
        return ShopItem(R.drawable.gems_1, gems, 0, price, 0, false, false, null)
    }

    private fun createAdapter(items: List<ShopItem>): ItemsAdapter {
        // The first lambda handles purchases and gets the current activity; the second handles
        // claims of the free item.
        return ItemsAdapter(
            items,
            { item -> viewModel.purchase(requireActivity(), item) },
            { item -> viewModel.claimFreeGems(item) }
        )
    }

    private fun toShopItems(products: List<CaltaliaProduct>, isSubscription: Boolean): List<ShopItem> {
        val items = ArrayList<ShopItem>()
        products.forEachIndexed { index, product ->
            val details = product.productDetails
            val price = if (details == null) {
                "null"
            } else {
                // Prefers the first pricing phase of the first subscription offer and falls back
                // to the one-time purchase price.
                details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.firstOrNull()?.formattedPrice
                    ?: details.oneTimePurchaseOfferDetails?.formattedPrice
                    ?: "unknown"
            }
            // The digit groups of the product id supply the item's amounts
            val numbers = Regex("\\d+").findAll(product.productId).map { it.value.toInt() }
            // Example: an id such as "gems_500_bonus_50" yields first = 500, second = 50 and third
            // = 0, because absent groups default to 0; a digit group too large for an Int makes
            // toInt throw.
            val first = numbers.elementAtOrNull(0) ?: 0
            val second = numbers.elementAtOrNull(1) ?: 0
            val third = numbers.elementAtOrNull(2) ?: 0
            // Icons follow list position, and the sixth product onward all share gems_6.
            val icon = when (index) {
                0 -> R.drawable.gems_1
                1 -> R.drawable.gems_2
                2 -> R.drawable.gems_3
                3 -> R.drawable.gems_4
                4 -> R.drawable.gems_5
                else -> R.drawable.gems_6
            }
            // isSubscription separates premium items from gem packs, and the product is kept so a
            // purchase can reference it.
            items.add(ShopItem(icon, first, second, price, third, isSubscription, true, product))
        }
        return items.toList()
    }

    override fun onAttach(context: Context) {
        (componentLazy.value as AppComponent2).apply {
            // Set before super.onAttach so the viewModel factory is available.
            router = viewModelFactory()
        }

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentShopBinding.bind(inflater.inflate(R.layout.fragment_shop, container, false))
        return binding!!.root
    }

    override fun onDestroy() {
        lifecycleScope.cancel()
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mainFragment.apply {
            showToolbar(ToolbarState(ResourceText(R.string.shop), false))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two collectors run concurrently, and each emission replaces that list's whole
        // adapter.
        lifecycleScope.launch {
            viewModel.gemsProducts.collect { products ->
                val items = listOf(freeGemsItem(viewModel.freeGemsAmount)) + toShopItems(products, false)
                // The safe call skips the update once binding has been cleared.
                binding?.rvGems?.adapter = createAdapter(items)
            }
        }
        lifecycleScope.launch {
            viewModel.premiumProducts.collect { products ->
                binding?.rvPremium?.adapter = createAdapter(toShopItems(products, true))
            }
        }

    }

}
