/*
 * Reacts to each paywall state emitted to the fragment. A loaded paywall sets up the billing
 * switch and button, and message states show toasts once. Dismissal, restore and purchase leave
 * the screen through goBack. A purchase first saves the subscription period and logs analytics
 * events tagged with the previous screen and image index.
 */
package app.paywall

import app.misc.SubscriptionAnalytics
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect.CheckedChangeHandler
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import com.caltalia.sdk.Caltalia
import app.util.ChatLimitHelper
import app.navigation.showToastOnce

/**
 * Handles paywall flow states.
 */
suspend fun PaywallFragment.collectPaywallState(result: PaywallState) {
    when (result) {

            // Nothing to do while loading
        is PaywallLoading -> {  }

            // Paywall loaded successfully
        is PaywallLoaded -> {
            currentPaywall = result.paywall
            Caltalia.paywallShown(result.paywall)

            // Convert products to button models
            val models = BillingUtils.productsToButtons(result.paywall.products!!)
            // first throws NoSuchElementException unless the products include at least one with a
            // discount and one without.
            val mostPopularItem = models.first { it.discount != null }
            val regularItem = models.first { it.discount == null }

            // Configure billing switch
            binding!!.container.apply {
                isChecked = true
                // The switch starts checked, and the discounted product is bound just below; both
                // products are passed to the handler.
                text = getString(R.string.ph_label_billing_switch_label, mostPopularItem.discount!!)
                setOnCheckedChangeListener(CheckedChangeHandler(mostPopularItem, regularItem, this@collectPaywallState, 1))
            }

            // Bind initial billing button
            selectBillingButton(mostPopularItem)

            // Animate the billing button for config values 2 and 3
            val specialOfferEnabled = ChatLimitHelper.getBillingAnimationMode().let { it == 2L || it == 3L }
            if (specialOfferEnabled) {
                binding!!.iconButton.btnBillingContainer.animZoom()
            }
        }

            // User dismissed paywall
        is PaywallDismissed -> goBack()

            // No active subscription
        is PaywallNoSubscription -> {
            // The no-subscription and error toasts leave the paywall open, unlike the restore
            // case.
            requireContext().showToastOnce(getString(R.string.message_no_active_subscription))
        }

            // General error
        is PaywallError -> {
            requireContext().showToastOnce(getString(R.string.message_error))
        }

            // Subscription restored
        is PaywallRestored -> {
            requireContext().showToastOnce(getString(R.string.message_subscription_has_been_restored))
            goBack()
        }

            // Purchase completed successfully
        PaywallPurchased -> {

            // The !! throws if selectedProduct is unset, so the following let always runs when
            // this line passes.
            viewModel.saveSubscriptionPeriod(selectedProduct!!)
            selectedProduct?.let { SubscriptionAnalytics.logPurchase(it) }

            // Extract previousScreen from arguments
            val previousScreen = try {
                // If the arguments are missing or cannot be parsed, events are tagged "unknown",
                // for example sub_unknown_success.
                PaywallFragmentArgs.fromBundle(requireArguments()).previousScreen
            } catch (e: Exception) { "unknown" }

            // Log analytics events
            SubscriptionAnalytics.logEvent("sub_success")
            SubscriptionAnalytics.logEvent("sub_${previousScreen}_success")
            // imageIndex is inserted as it stands, so index 2 logs image_paywall_2_success.
            SubscriptionAnalytics.logEvent("image_paywall_${imageIndex}_success")

            SubscriptionAnalytics.logEvent("success_newpaywall_1")

            goBack()
        }

        else -> { }
    }
}
