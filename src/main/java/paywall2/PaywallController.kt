/*
 * Shows a bottom-sheet paywall and drives it from the view model's paywall state stream. show
 * inflates the layout, holds the sheet expanded, wires the close button and then collects
 * paywallStateFlow in the dialog's lifecycle scope. A loaded paywall fills the product list, a
 * product tap starts a purchase through the view model, and the purchase, restore, error and
 * dismissal states show toasts, log analytics and close the sheet. dialogShown stops a repeated
 * show call, and dismissDialog swallows dismiss failures. binding is set only inside show, so the
 * state handlers rely on show having run first.
 */
package paywall2

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatFragmentProvider
import app.dialogs.DialogDismissListener
import app.misc.SubscriptionAnalytics
import app.navigation.showToastOnce
import app.paywall.PaywallDismissed
import app.paywall.PaywallError
import app.paywall.PaywallLoaded
import app.paywall.PaywallLoading
import app.paywall.PaywallNoSubscription
import app.paywall.PaywallPurchased
import app.paywall.PaywallRestored
import app.paywall.PaywallViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordetix.zenvato.databinding.DialogBillingBinding as GalvaVexBinding
import util.enums.EnumNames.createIntBundle
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import paywall.PaywallAdapter

class PaywallController(
    private val context: Context,
    private val viewModel: PaywallViewModel,
    activity: FragmentActivity,
    private val initialRoute: String
) {
    private val activity: Activity = activity
    /**
     * Null until show binds the inflated layout, so every later binding!! access depends on show
     * having run first.
     */
    private var binding: GalvaVexBinding? = null
    private val dialog: BottomSheetDialog = BottomSheetDialog(context)

    /**
     * Stored when a product is tapped so that the PaywallPurchased branch can log which product
     * was bought, and null if nothing was tapped.
     */
    private var selectedProduct: CaltaliaProduct? = null
    /**
     * Latest paywall from a PaywallLoaded state, and null until one arrives.
     */
    var paywall: CaltaliaPaywall? = null

    /**
     * Set at the start of show so that a second show call returns at once, and also checked by
     * dismissDialog.
     */
    var dialogShown: Boolean = false

    private fun dismissDialog() {
        // Skips dismissal when the sheet was never shown and is not showing, and any exception
        // from dismiss is swallowed so closing never throws to the caller.
        if (!dialogShown && !dialog.isShowing) return

        try {
            dialog.dismiss()
        } catch (e: Exception) {
            // ignore
        }
    }

    fun show(onDialogDismiss: ChatFragmentProvider) {
        if (dialogShown) return
        dialogShown = true

        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the dialog becomes its container.
        val contentView: View = inflater.inflate(R.layout.dialog_billing, null, false)

        binding = GalvaVexBinding.bind(contentView)

        dialog.setContentView(contentView)

        // bottom sheet setup
        dialog.setOnDismissListener(DialogDismissListener(this) { onDialogDismiss() })
        // The Material bottom-sheet container inside the dialog, and if it is missing the behavior
        // setup below is skipped.
        val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)


        if (bottomSheet != null) {
            val behavior: BottomSheetBehavior<View?> = BottomSheetBehavior.from(bottomSheet)
            // Fully open and not draggable, so swiping cannot collapse or hide the sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }

        dialog.show()

        // Only the premium_topic route swaps the title, and other routes keep the layout's
        // default.
        if (initialRoute == "premium_topic") {
            binding!!.tvTitleDialogBilling.setText(context.getString(R.string.dialog_billing_title_Premium_topic))

        }

        binding!!.closeBillingDialog.setOnClickListener {
            dismissDialog()
        }

        // react to paywall state changes while the dialog is alive
        dialog.lifecycleScope.launch {
            viewModel.paywallStateFlow.collect {
                when (it) {

                    is PaywallLoading -> {
                    }

                    is PaywallLoaded -> {
                        paywall = it.paywall
                        Caltalia.paywallShown(it.paywall)

                        // A new adapter is built for each PaywallLoaded state, and a tap records
                        // the product before purchasing so the success branch can log it.
                        val rvAdapter = PaywallAdapter { product ->
                            selectedProduct = product
                            viewModel.purchase(activity, product)
                        }

                        val billingRv = binding!!.billingButtonsRv
                        billingRv.layoutManager = LinearLayoutManager(context)
                        billingRv.setAdapter(rvAdapter)

                        // Throws if the loaded paywall has no product list, because products is
                        // forced non-null here.
                        rvAdapter.items =
                            BillingUtils.productsToButtons(it.paywall.products!!)

                        // Full refresh, because the whole item list was just replaced.
                        rvAdapter.notifyDataSetChanged()
                    }

                    is PaywallDismissed -> {
                        // A dismissed paywall is reported with the generic error message before
                        // the sheet closes.
                        showToastOnce(context, context.getString(R.string.message_error))
                        dismissDialog()
                    }

                    is PaywallNoSubscription -> {
                        showToastOnce(context, context.getString(R.string.message_no_active_subscription))
                    }

                    is PaywallError -> {
                        showToastOnce(context, context.getString(R.string.message_error))
                    }

                    is PaywallRestored -> {
                        showToastOnce(context, context.getString(R.string.message_subscription_has_been_restored))
                        dismissDialog()
                    }

                    // Matched by equality rather than by type check, unlike the other branches.
                    PaywallPurchased -> {
                        selectedProduct?.let {
                            SubscriptionAnalytics.logPurchase(it)
                        }

                        // Any route other than image_route counts as premium_topic. For example,
                        // image_route yields the event name sub_paywall2_photo_success, and
                        // premium_topic or any other route yields
                        // sub_paywall2_premium_topic_success.
                        val paywallSource = when (initialRoute) {
                            "image_route" -> "photo"
                            else -> "premium_topic"
                        }

                        // A generic sub_success event is logged first, and then a route-specific
                        // event is built the same way.
                        Analytics.getInstance().logEvent(
                            createIntBundle("sub_success",
                                "eventName",
                                "item", 1),
                            "sub_success")
                        val successEventName = "sub_paywall2_" + paywallSource + "_success"

                        Analytics.getInstance().logEvent(
                            createIntBundle(successEventName,
                                "eventName",
                                "item", 1),
                            successEventName)

                        dismissDialog()
                    }
                }
            }
        }
    }

    /** Closes the sheet if it is open, as when the screen that showed it goes away. */
    fun cancel() = dismissDialog()
}
