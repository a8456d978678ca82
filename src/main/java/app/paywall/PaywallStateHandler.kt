/*
 * Applies each paywall state to a PaywallStartFragment: stores the loaded paywall and its
 * discounted product, fills the continue text and may animate the subscribe button, and shows
 * toasts or registers the back handler for the other outcomes. The product stored on load is what
 * the purchase branch later saves and logs, so a load must come before a purchase.
 */
package app.paywall

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import analytics.Analytics
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallStartFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import com.caltalia.sdk.Caltalia
import app.misc.SubscriptionAnalytics
import app.navigation.showToastOnce
import app.util.ChatLimitHelper

internal suspend fun handlePaywallState(fragment: PaywallStartFragment, state: PaywallState) {
    when (state) {
        is PaywallLoading -> Unit
        is PaywallLoaded -> {
            fragment.paywall = state.paywall
            state.paywall.let { paywall ->
                Caltalia.paywallShown(paywall)
                BillingUtils.productsToButtons(paywall.products!!).let {
                    // first throws NoSuchElementException when no button has a discount, so a
                    // loaded paywall must offer at least one discounted product.
                    val product = it.first { it.discount != null }
                    fragment.product = product.product
                    // The string resource takes the product description as its argument and is
                    // parsed as HTML, so markup in it becomes styled spans.
                    val localizedText = Html.fromHtml(
                        fragment.getString(R.string.continue_with_unlimited_access_for_only, product.desc),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                    (fragment.binding!!.tvContinueAccess as TextView).setText(localizedText, TextView.BufferType.SPANNABLE)

                    // Modes 2 and 3 both zoom-animate the subscribe button; any other mode leaves
                    // it static.
                    when (ChatLimitHelper.startButtonAnimationMode()) {
                        2L -> {
                            (fragment.binding!!.btnSubscribeStartBilling as AppCompatButton).run {
                                animZoom(this)
                            }
                        }

                        3L -> {
                            (fragment.binding!!.btnSubscribeStartBilling as AppCompatButton).run {
                                animZoom(this)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        is PaywallDismissed -> {
            fragment.registerBackHandler()
        }

        is PaywallNoSubscription -> {
            fragment.requireContext().showToastOnce(fragment.getString(R.string.message_no_active_subscription))
        }

        is PaywallError -> {
            fragment.requireContext().showToastOnce(fragment.getString(R.string.message_error))
        }

        is PaywallRestored -> {
            fragment.requireContext().showToastOnce(fragment.getString(R.string.message_subscription_has_been_restored))
            fragment.registerBackHandler()
        }

        // PaywallPurchased is matched by equality rather than by a type check.
        PaywallPurchased -> {
            fragment.apply {
                // product!! throws if no product was stored, for instance when no PaywallLoaded
                // state came first.
                paywallViewModel.saveSubscriptionPeriod(product!!)

                this.product?.let { SubscriptionAnalytics.logPurchase(it) }

                // Both analytics events carry the same bundle content, an item value of 1, under
                // separate event names.
                val num = 1
                val subBundle = Bundle()
                subBundle.putInt("item", num)
                Analytics.getInstance().logEvent(subBundle, "sub_success")
                val successBundle = Bundle()
                successBundle.putInt("item", num)
                Analytics.getInstance().logEvent(successBundle, "success_BillingStartFragment")

                registerBackHandler()
            }
        }
    }
}
