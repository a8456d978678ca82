/*
 * Updates PaywallFragment5 for each paywall state. A loaded state fills the switch and the
 * purchase button. Result states show a toast and, for some, close the screen. A purchase saves
 * the period and logs analytics events. The yearly and weekly buttons are told apart only by
 * whether they carry a discount, and the switch's change handler receives both.
 */
package app.paywall

import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect.CheckedChangeHandler
import com.caltalia.sdk.Caltalia
import app.util.ChatLimitHelper
import app.misc.SubscriptionAnalytics
import app.navigation.showToastOnce

class PaywallStateHandler3(private val fragment: PaywallFragment5) {
    
    suspend operator fun invoke(state: PaywallState) {
        when (state) {
            is PaywallLoading -> {}
            is PaywallLoaded -> {
                // A paywall whose products are null closes the screen instead of rendering.
                val products = state.paywall.products ?: return fragment.goBack()
                fragment.paywall = state.paywall
                Caltalia.paywallShown(state.paywall)
                val buttons = BillingUtils.productsToButtonsForPaywall5(products, fragment.requireContext())
                // first throws unless the converted list holds at least one discounted and one
                // undiscounted button.
                val yearlyButton = buttons.first { it.discount != null }
                val weeklyButton = buttons.first { it.discount == null }
                // binding must be non-null, so this must run while the view exists; the cast
                // throws if captionText is not a Switch.
                val switcher = fragment.binding!!.captionText as Switch
                // The switch starts checked, matching the yearly button bound below.
                switcher.isChecked = true
                switcher.text = fragment.getString(R.string.ph_label_billing_switch_label, yearlyButton.discount)
                switcher.setOnCheckedChangeListener(CheckedChangeHandler(fragment, yearlyButton, weeklyButton, 2))
                fragment.bindButton(yearlyButton)
                val billingAnimFlag = ChatLimitHelper.billingAnimFlag()
                // The zoom runs only for flag values 2 or 3, with 800 passed to animZoom.
                if (billingAnimFlag == 2L || billingAnimFlag == 3L) { (fragment.binding!!.secondView as AppCompatButton).animZoom(800L) }
            }
            is PaywallDismissed -> fragment.goBack()
            is PaywallNoSubscription -> fragment.requireContext().showToastOnce(fragment.getString(R.string.message_no_active_subscription))
            is PaywallError -> fragment.requireContext().showToastOnce(fragment.getString(R.string.message_error))
            is PaywallRestored -> {
                fragment.requireContext().showToastOnce(fragment.getString(R.string.message_subscription_has_been_restored))
                fragment.goBack()
            }
            PaywallPurchased -> {
                // product is asserted non-null here, so a null product throws before the null-safe
                // logPurchase is reached.
                fragment.paywallViewModel.saveSubscriptionPeriod(fragment.product!!)
                fragment.product?.let { SubscriptionAnalytics.logPurchase(it) }
                // Argument errors become "unknown"; for example, previousScreen "start" logs
                // "sub_start_success", while a failed read logs "sub_unknown_success".
                val previousScreen = try { PaywallFragmentArgs.fromBundle(fragment.requireArguments()).previousScreen } catch (e: Exception) { "unknown" }
                SubscriptionAnalytics.logEvent("sub_success")
                SubscriptionAnalytics.logEvent("sub_${previousScreen}_success")
                SubscriptionAnalytics.logEvent("image_paywall_${fragment.image}_success")
                SubscriptionAnalytics.logEvent("success_newpaywall_1")
                fragment.goBack()
            }
        }
    }
}
