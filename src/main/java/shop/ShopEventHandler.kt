/*
 * Handles one kind of shop event, chosen by the index given at construction. Index 0 takes a
 * tapped ShopItem and either buys it or opens the paywall. Index 1 takes a tab position, starts
 * loading that tab in the view model and refreshes the tab controller. Any other index takes a
 * product list and fills the shop grids, which differ by subscription state. invoke always returns
 * Unit; each branch casts the value to the type it expects, so a mismatched value throws a
 * ClassCastException.
 */
package shop

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.main.shop.ShopFragment
import com.caltalia.sdk.domain.CaltaliaProduct
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * The value given to Lambda is the arity: invoke takes one argument.
 */
internal class ShopEventHandler(
    private val fragment: ShopFragment,
    private val index: Int,
) : Lambda<Any?>(ONE), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (index) {
            ZERO -> {
                val shopItem = value as ShopItem

                // Non-premium items can always be bought; premium items only with an active
                // subscription, and otherwise the paywall is shown.
                if (!shopItem.isPremium || fragment.viewModel.billingRepository.hasActiveSubscription()) {
                    // Items without an CaltaliaProduct are ignored; success and error callbacks do
                    // nothing.
                    shopItem.caltaliaProduct?.also { product ->
                        fragment.viewModel.purchaseCoins(
                            fragment.requireActivity(),
                            product,
                            shopItem.coins,
                            success = {},
                            onError = {},
                        )
                    }
                } else {
                    // The paywall's loaded state is read inside the launched coroutine and passed
                    // to navigation with source "shop".
                    fragment.lifecycleScope.launch {
                        val isPaywallLoaded = fragment.viewModel.isPaywallFullyLoaded()
                        navigateToPaywallSimple(
                            context = fragment,
                            source = "shop",
                            isLoaded = isPaywallLoaded,
                            dialogOwner = {}
                        )
                    }
                }
            }

            ONE -> {
                val viewModel = fragment.viewModel
                val position = value as Int
                // Loading runs in the view model's scope, and the refresh below runs at once
                // without waiting for that load to finish.
                viewModel.viewModelScope.launch {
                    ShopLoadTabCoroutine(
                        viewModel,
                        position,
                    )()
                }
                fragment.getTabController().refresh()
            }

            else -> {
                val activeProducts = value as List<CaltaliaProduct>

                val isGemsAvailable = fragment.viewModel.billingRepository.hasActiveSubscription()

                // Subscribers get a free item worth 10 plus all premium products in list2. Others
                // get a free item worth 5 plus gem products in list, and a short premium preview
                // in list2.
                if (isGemsAvailable) {
                    fragment.lifecycleScope.launch {
                        val past =
                            activeProducts.filter {
                                // The match is case-sensitive, and products with a null name are
                                // dropped.
                                it.name?.contains(
                                    "premium"
                                ) == true
                            }

                        val itemsList: MutableList<Any> = mutableListOf()

                        // The free item always comes first, ahead of the product items.
                        itemsList.add(fragment.createFreeItem(10))
                        itemsList.addAll(fragment.mapProductItems(past, true))

                        // This needs the fragment's binding to exist when the coroutine runs; a
                        // null binding throws here.
                        fragment.binding!!.apply {
                            list2.layoutManager = GridLayoutManager(
                                fragment.requireContext(), 3,
                            )
                            list2.adapter = fragment.createAdapter(itemsList)
                            scrollViewShop.visibility = View.VISIBLE
                            pbShop.visibility = View.GONE
                        }
                    }
                } else {
                    fragment.lifecycleScope.launch {
                        val gems =
                            activeProducts.filter {
                                it.name?.contains(
                                    "gems"
                                ) == true
                            }


                        val itemsList: MutableList<Any> = mutableListOf()

                        itemsList.add(fragment.createFreeItem(5))
                        itemsList.addAll(fragment.mapProductItems(gems, false))

                        fragment.binding!!.apply {
                            list.layoutManager = GridLayoutManager(
                                fragment.requireContext(),
                                3,
                            )
                            list.adapter = fragment.createAdapter(itemsList)
                            scrollViewShop.visibility = View.VISIBLE
                            pbShop.visibility = View.GONE
                            // The gems label is shown only in the non-subscriber layout.
                            tvGems.visibility = View.VISIBLE

                            val past =
                                activeProducts.filter {
                                    it.name?.contains(
                                        "premium"
                                    ) == true
                                }

                            // Every second premium product, at most three of them
                            val pastFiltered = past.filterIndexed { index, _ ->
                                index % 2 == ZERO
                            }

                            // With premium products p0 to p6, even indices keep p0, p2, p4 and p6,
                            // and take(3) leaves p0, p2 and p4; fewer products simply give a
                            // shorter list.
                            val pastLimited = pastFiltered.take(3)

                            val pastItems: MutableList<Any> = mutableListOf()

                            pastItems.addAll(fragment.mapProductItems(pastLimited, true))
                            list2.layoutManager = GridLayoutManager(
                                fragment.requireContext(),
                                3,
                            )
                            list2.adapter = fragment.createAdapter(pastItems)
                            scrollViewShop.visibility = View.VISIBLE
                            pbShop.visibility = View.GONE
                        }
                    }
                }
            }
        }
        return Unit
    }

    private companion object {
        private const val ZERO = 0
        private const val ONE = 1
    }
}
