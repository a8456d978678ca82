/*
 * Shows a bottom-sheet paywall and drives it from BillingViewModel's state flow.
 * showBottomSheetDialog inflates the binding, wires the dismiss listener, expands and locks the
 * sheet and shows it. It then sets the title, the close button and a state collector scoped to the
 * dialog's lifecycle. A Loaded state reports the paywall as shown and fills the list with plan
 * buttons, and a tap starts the purchase at once. Result states show toasts, log analytics after a
 * successful subscription and dismiss; the dismiss listener clears the showing flag and reports
 * the paywall closed.
 */
package com.lordetix.zenvato.presentation.fragments.billing.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.databinding.DialogBillingBinding
import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel
import com.lordetix.zenvato.presentation.fragments.billing.FailedToLoad
import com.lordetix.zenvato.presentation.fragments.billing.Initial
import com.lordetix.zenvato.presentation.fragments.billing.Loaded
import com.lordetix.zenvato.presentation.fragments.billing.NoActiveSubscription
import com.lordetix.zenvato.presentation.fragments.billing.RestoreError
import com.lordetix.zenvato.presentation.fragments.billing.Restored
import com.lordetix.zenvato.presentation.fragments.billing.SuccessfulSubscription
import com.lordetix.zenvato.presentation.fragments.billing.adapters.SubButtonAdapter
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * initialRoute picks the title text and the suffix of the success analytics event; it defaults to
 * IMAGE_ROUTE.
 */
class DialogBilling(
    private val context: Context,
    private val viewModel: BillingViewModel,
    private val activity: Activity,
    private val initialRoute: String = IMAGE_ROUTE
) {
    private var _binding: DialogBillingBinding? = null
    /**
     * Throws until showBottomSheetDialog assigns _binding, so every method that touches views
     * depends on that call.
     */
    private val binding get() = _binding!!
    /**
     * Set to true in showBottomSheetDialog and back to false only in the dismiss listener; it
     * guards both showing and dismissing.
     */
    private var isDialogShowing = false
    /**
     * Created once with the object and reused by every show.
     */
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.BottomSheetDialogStyle)
    /**
     * Set on each tap and read only to log the subscription on success.
     */
    private var selectedProduct: CaltaliaProduct? = null
    private var paywall: CaltaliaPaywall? = null

    private fun configViews() {
        // Only PREMIUM_TOPIC changes the title; other routes keep the layout's text.
        if (initialRoute == PREMIUM_TOPIC) {
            binding.tvTitleDialogBilling.text = context.getString(R.string.dialog_billing_title_Premium_topic)
        }
    }

    private fun initButtons(paywall: CaltaliaPaywall) {
        // Unlike the selectable adapter, a tap here records the product and starts the purchase
        // straight away.
        val adapter = SubButtonAdapter { product ->
            selectedProduct = product
            viewModel.makePurchase(
                activity = activity,
                product = product
            )
        }

        binding.billingButtonsRv.apply {
            layoutManager = LinearLayoutManager(this@DialogBilling.context)
            this.adapter = adapter
        }

        // Requires the paywall's product list to be non-null.
        adapter.set(paywall.products!!)
    }

    private fun onClickListeners() {
        binding.closeBillingDialog.setOnClickListener {
            dismissDialog()
        }
    }

    private fun setStates() {
        // The collector lives in the dialog's lifecycleScope, and collectLatest cancels the
        // handling of an older state when a newer one arrives.
        bottomSheetDialog.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is Initial -> Unit

                    is Loaded -> {
                        paywallShown(state.paywall)
                        // Each Loaded state builds and attaches a fresh adapter.
                        initButtons(state.paywall)
                    }

                    is FailedToLoad -> {
                        showToast(context, context.getString(R.string.message_error))
                        dismissDialog()
                    }

                    is NoActiveSubscription -> {
                        showToast(
                            context,
                            context.getString(R.string.message_no_active_subscription)
                        )
                    }

                    is RestoreError -> {
                        showToast(
                            context,
                            context.getString(R.string.message_error)
                        )
                    }

                    is Restored -> {
                        showToast(
                            context,
                            context.getString(R.string.message_subscription_has_been_restored)
                        )
                        dismissDialog()
                    }

                    // Matched by equality rather than an is check, so SuccessfulSubscription is a
                    // single instance.
                    SuccessfulSubscription -> {
                        selectedProduct?.let { product ->
                            FirebaseLog.subscription(product)
                        }

                        // For IMAGE_ROUTE the second event is sub_paywall2_photo_success; any
                        // other route gives sub_paywall2_premium_topic_success.
                        val postfix = when (initialRoute == IMAGE_ROUTE) {
                            true -> "photo"
                            false -> "premium_topic"
                        }
                        FirebaseLog.itemEvents("sub_success")
                        FirebaseLog.itemEvents("sub_paywall2_${postfix}_success")
                        dismissDialog()
                    }
                }
            }
        }
    }

    fun dismissDialog() {
        // Does nothing when the dialog is not showing, so calls before show or repeated calls have
        // no effect.
        if (!isDialogShowing) return

        // Any exception thrown by dismiss is caught and discarded.
        try {
            bottomSheetDialog.dismiss()
        } catch (e: Exception) {
        }
    }

    private fun paywallShown(paywall: CaltaliaPaywall) {
        // Stored so the dismiss listener can report the close for the same paywall.
        this.paywall = paywall
        Caltalia.paywallShown(paywall)
    }

    fun showBottomSheetDialog(
        onDialogDismiss: () -> Unit
    ): BottomSheetDialog? {
        // A second call while the dialog is up returns null and changes nothing.
        if (isDialogShowing) return null

        isDialogShowing = true

        // A new binding is inflated on each show, and setContentView replaces the previous
        // content.
        _binding = DialogBillingBinding.inflate(LayoutInflater.from(context), null, false)

        bottomSheetDialog.setContentView(binding.root)

        bottomSheetDialog.setOnDismissListener {
            isDialogShowing = false
            onDialogDismiss()
            // Closing is reported only if a Loaded state has already stored a paywall.
            paywall?.let { Caltalia.paywallClosed(it) }
        }

        // If the sheet view is not found, the sheet keeps its default, draggable behaviour.
        bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { sheetView ->
                val bottomSheetBehavior = BottomSheetBehavior.from(sheetView)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.isDraggable = false
            }

        bottomSheetDialog.show()

        // These steps run after show, and each show launches another state collector in the
        // dialog's scope.
        configViews()
        onClickListeners()
        setStates()

        return bottomSheetDialog
    }


    companion object {
        /**
         * Route values compared against initialRoute to choose the title and the analytics suffix.
         */
        const val IMAGE_ROUTE = "image_route"
        const val PREMIUM_TOPIC = "premium_topic"
    }

}
