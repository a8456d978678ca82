/*
 * Collects the paywall view model's state flow and reacts to each state in the fragment. A loaded
 * paywall is stored, reported through Caltalia.paywallShown, and shown in listTwo as buttons built
 * from its products, with one button preselected. Dismissal and restore navigate back, while
 * no-subscription and error states show a toast. A purchase saves the subscription period, logs
 * analytics events keyed by source screen and image index, then navigates back. run stays
 * suspended for as long as the flow is collected.
 */
package app.paywall

import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.MultiCallback
import app.misc.SubscriptionAnalytics
import app.navigation.showToastOnce
import app.util.ChatLimitHelper
import paywall.BillingNewAdapter
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment4
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import com.caltalia.sdk.Caltalia

class PaywallFlowCollector(
    private val fragment: PaywallFragment4
) {
    suspend fun run() {
        fragment.paywallViewModel.paywallStateFlow.collect { state ->
            when (state) {
                is PaywallLoading -> Unit
                is PaywallLoaded -> {
                    fragment.paywall = state.paywall
                    Caltalia.paywallShown(state.paywall)

                    val adapter = BillingNewAdapter(MultiCallback(16, fragment))
                    val t1 = fragment.binding!!
                    // The layout manager and a new adapter are set on every Loaded state,
                    // replacing any earlier adapter.
                    t1.listTwo.layoutManager = LinearLayoutManager(fragment.requireContext())
                    val t2 = fragment.binding!!
                    t2.listTwo.adapter = adapter

                    val productsToButtonsForPaywall4 = BillingUtils.productsToButtonsForPaywall4(state.paywall.products!!)
                    val iterator = productsToButtonsForPaywall4.iterator()

                    // the first button with a discount is preselected
                    var index = 0
                    // Scans for the first button whose discount is non-null. For example,
                    // discounts [null, 20, 10] give index 1, and with no discount at all the index
                    // ends as -1.
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (iterator.next().discount != null) {
                            break
                        }
                        index++
                    }

                    adapter.selectedPosition = index
                    adapter.items = productsToButtonsForPaywall4
                    adapter.onSelected(productsToButtonsForPaywall4[index].product)
                    adapter.notifyDataSetChanged()

                    // Modes 2 and 3 start an 800 ms zoom on binding.button; other modes leave it
                    // still.
                    val buttonAnimationMode = ChatLimitHelper.buttonAnimationMode()
                    if (buttonAnimationMode == 2L || buttonAnimationMode == 3L) {
                        val t3 = fragment.binding!!
                        val c = t3.button
                        c.animZoom(800L)
                    }
                }
                is PaywallDismissed -> fragment.goBack()
                is PaywallNoSubscription -> showToastOnce(fragment.requireContext(), fragment.getString(R.string.message_no_active_subscription))
                is PaywallError -> showToastOnce(fragment.requireContext(), fragment.getString(R.string.message_error))
                is PaywallRestored -> {
                    showToastOnce(fragment.requireContext(), fragment.getString(R.string.message_subscription_has_been_restored))
                    fragment.goBack()
                }
                PaywallPurchased -> {
                    // Requires fragment.product to be non-null here; the !! throws otherwise.
                    fragment.paywallViewModel.saveSubscriptionPeriod(fragment.product!!)

                    fragment.product?.let { product ->
                        SubscriptionAnalytics.logPurchase(product)
                    }

                    // If the arguments can't be read, the value is "unknown", so the second event
                    // becomes sub_unknown_success.
                    val previousScreen = try {
                        PaywallFragmentArgs.fromBundle(fragment.requireArguments()).previousScreen
                    } catch (e: Exception) {
                        "unknown"
                    }
                    // Four events are sent in order: a generic success, one for the source screen,
                    // one for the shown image index, and a fixed new-paywall marker.
                    SubscriptionAnalytics.logEvent("sub_success")
                    SubscriptionAnalytics.logEvent("sub_${previousScreen}_success")
                    SubscriptionAnalytics.logEvent("image_paywall_${fragment.imageIndex}_success")
                    SubscriptionAnalytics.logEvent("success_newpaywall_2")
                    fragment.goBack()
                }
            }
        }
    }
}
