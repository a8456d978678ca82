/*
 * Collects the view model's galleryState flow through a collector built around a ShopEventHandler
 * with index 2, so each emitted product list rebuilds the shop grids.
 */
package shop

import com.lordetix.zenvato.presentation.fragments.main.shop.ShopFragment
import util.FlowCollectors

internal class ShopPaywallCollectorCoroutine(
    private val fragment: ShopFragment,
) {
    suspend operator fun invoke() {
        FlowCollectors.collectFlow(
            fragment.viewModel.galleryState,
            ShopFlowCollectorCoroutine(
            fragment,
            ShopEventHandler(
                fragment,
                2,
            )
        ))
    }
}
