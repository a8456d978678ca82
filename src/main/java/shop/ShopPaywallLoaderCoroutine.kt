/*
 * Suspends while the view model loads the paywall, so it must run inside a coroutine.
 */
package shop

import com.lordetix.zenvato.presentation.fragments.main.shop.ShopFragment

internal class ShopPaywallLoaderCoroutine(
    private val fragment: ShopFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.loadPaywall()
    }
}
