/*
 * Collects the second paywall's state flow and updates the screen for each state. A loaded paywall
 * fills the product button list and may animate the subscribe button. Dismissal, restore and
 * purchase close the screen, while no-subscription, error and restore show a toast. collectLatest
 * cancels a still-running handler when a newer state arrives. In the purchase branch,
 * selectedProduct must already be non-null, or the !! throws.
 */
package app.paywall

import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.MultiCallback
import app.misc.SubscriptionAnalytics
import app.navigation.showToastOnce
import app.util.ChatLimitHelper
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment2
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import com.caltalia.sdk.Caltalia
import kotlinx.coroutines.flow.collectLatest
import paywall.SelectableBillingAdapter

suspend fun collectPaywallState(fragment: PaywallFragment2) {
    fragment.viewModel.paywallStateFlow.collectLatest { uiState ->
        when (uiState) {
            is PaywallLoading -> {
            }

            is PaywallLoaded -> {
                fragment.currentPaywall = uiState.paywall
                Caltalia.paywallShown(uiState.paywall)
                val adapter = SelectableBillingAdapter(
                    MultiCallback(
                        14,
                        fragment
                    ),
                    true
                )
                // Requires a non-null binding and a non-null product list on the paywall; if
                // either is null, the !! throws.
                fragment.binding!!.rvButtons.layoutManager = LinearLayoutManager(fragment.requireContext())
                fragment.binding!!.rvButtons.adapter = adapter
                adapter.setItems(uiState.paywall.products!!)

                // Modes 2 and 3 both start an 800 ms zoom on the subscribe button; other modes
                // leave it still.
                val animationMode = ChatLimitHelper.buttonAnimationMode()
                if (animationMode == 2L || animationMode == 3L) {
                    fragment.binding!!.btnSubNow.animZoom(800L)
                }
            }

            is PaywallDismissed -> {
                fragment.goBack()
            }

            is PaywallNoSubscription -> {
                showToastOnce(fragment.requireContext(), fragment.getString(R.string.message_no_active_subscription))
            }

            is PaywallError -> {
                showToastOnce(fragment.requireContext(), fragment.getString(R.string.message_error))
            }

            is PaywallRestored -> {
                showToastOnce(fragment.requireContext(), fragment.getString(R.string.message_subscription_has_been_restored))
                fragment.goBack()
            }

            PaywallPurchased -> {
                fragment.viewModel.saveSubscriptionPeriod(fragment.selectedProduct!!)
                // Log purchase event
                fragment.selectedProduct?.let { product ->
                    SubscriptionAnalytics.logPurchase(product)
                }

                // Any argument parsing failure becomes null here, so previousScreen falls back to
                // "unknown".
                val args = try {
                    PaywallFragmentArgs.fromBundle(fragment.requireArguments())
                } catch (e: Exception) {
                    null
                }
                val previousScreen = args?.previousScreen ?: "unknown"
                SubscriptionAnalytics.logEvent("sub_success")
                // For example, previousScreen "start" logs sub_start_success, and a missing
                // argument logs sub_unknown_success.
                SubscriptionAnalytics.logEvent("sub_${previousScreen}_success")
                SubscriptionAnalytics.logEvent("image_paywall_${fragment.imageIndex}_success")
                SubscriptionAnalytics.logEvent("success_newpaywall_2")
                fragment.goBack()
            }
        }
    }
}
