/*
 * Reacts to each paywall state the fragment's view model emits. A loaded paywall is stored on the
 * fragment and reported as shown to Caltalia, its products fill the list, and some remote-config
 * variants animate the button. Dismissal navigates back. A missing subscription or an error shows
 * a toast. A restore shows a toast and navigates back. A purchase credits coins, logs analytics
 * and navigates back. Every branch reads the fragment and its binding, so collection must run
 * while the fragment's view exists.
 */
package app.paywall

import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment3
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import com.caltalia.sdk.Caltalia
import paywall.SelectableBillingAdapter
import app.misc.SubscriptionAnalytics as KStaticAnalyticsHelper
import app.dispatch.MultiCallback
import app.navigation.showToastOnce
import kotlinx.coroutines.flow.collectLatest

class CollectPaywallStateCoroutine(private val fragment: PaywallFragment3) {

    suspend fun run() {
        val paywallStateFlow = fragment.paywallViewModel.paywallStateFlow

        // collectLatest cancels the handling of a state when a newer state arrives before it
        // finishes.
        paywallStateFlow.collectLatest { state ->
            when (state) {
                is PaywallLoading -> {

                }

                is PaywallLoaded -> {
                    val paywall = state.paywall
                    fragment.paywall = paywall
                    Caltalia.paywallShown(paywall)

                    // A new adapter is built for each loaded state, so it replaces the list's
                    // previous one.
                    val adapter = SelectableBillingAdapter(MultiCallback(15, fragment), false)
                    fragment.binding!!.listTwo.layoutManager = LinearLayoutManager(fragment.requireContext())
                    fragment.binding!!.listTwo.adapter = adapter
                    // This throws if the loaded paywall has no product list.
                    val products = state.paywall.products!!

                    adapter.setItems(products)

                    val paywallVariant = RemoteConfigHelper.paywallVariant

                    // Variants 2 and 3 animate the subscribe button
                    if (paywallVariant == 2L || paywallVariant == 3L) {
                        fragment.binding!!.button.animZoom(800L)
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
                    // The non-null assertion throws when no product is selected, before the
                    // null-safe logging below is reached.
                    fragment.paywallViewModel.saveSubscriptionPeriod(fragment.product!!)

                    fragment.product?.let { it1 ->
                        KStaticAnalyticsHelper.logPurchase(it1)

                    }
                    // A missing or unparsable argument bundle yields "unknown", so the second
                    // event below becomes "sub_unknown_success".
                    val previousScreen: String = try {
                        PaywallFragmentArgs.fromBundle(fragment.requireArguments()).previousScreen
                    } catch (e: Exception) {
                        "unknown"
                    }

                    // Four events are logged per purchase. For example, previousScreen "chat" and
                    // imageIndex 2 give "sub_chat_success" and "image_paywall_2_success".
                    KStaticAnalyticsHelper.logEvent("sub_success")
                    KStaticAnalyticsHelper.logEvent("sub_${previousScreen}_success")
                    KStaticAnalyticsHelper.logEvent("image_paywall_${fragment.imageIndex}_success")
                    KStaticAnalyticsHelper.logEvent("success_newpaywall_2")


                    fragment.goBack()

                }
            }
        }
    }
}
