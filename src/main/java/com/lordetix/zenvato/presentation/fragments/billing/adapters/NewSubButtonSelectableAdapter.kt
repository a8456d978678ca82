/*
 * Shows billing products as a single-choice list of buttons and reports the chosen product through
 * onSelected. set turns products into button models with BillingUtils.productsToButtonsPaywall4,
 * preselects the first model that has a discount and reports that product at once, so the caller
 * knows a selection before any tap. The selected position lives in selectedItemIndex. A tap
 * updates it, calls onSelected, then redraws every row so that only one row shows the selected
 * style. The last row gets its alternative price wrapped in fixed markers.
 */
package com.lordetix.zenvato.presentation.fragments.billing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.ItemNewBillingButtonSelectableBinding
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingButtonUi
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.caltalia.sdk.domain.CaltaliaProduct

class NewSubButtonSelectableAdapter(val onSelected: ((CaltaliaProduct) -> Unit)) :
    RecyclerView.Adapter<NewSubButtonSelectableAdapter.SubNewButtonViewHolder>() {
    private var items: List<BillingButtonUi> = emptyList()
    /**
     * Index into items of the selected row, compared with each position in onBindViewHolder to
     * choose the row's style.
     */
    private var selectedItemIndex = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubNewButtonViewHolder, position: Int) {
        val item = items[position]
        // isLastItem compares with itemCount - 1, so with three items only position 2 gets the
        // marked alternative price.
        holder.bind(
            billingButton = item,
            isSelected = (position == selectedItemIndex),
            isLastItem = (position == itemCount - 1)
        ) {
            // The index is looked up from the captured item at tap time instead of using the bound
            // position. indexOf returns the first element equal to it.
            selectedItemIndex = items.indexOf(item)

            onSelected.invoke(item.product)
            // A full redraw is needed because both the old and the new selected rows change style.
            // onSelected runs before the redraw.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubNewButtonViewHolder {
        val view = ItemNewBillingButtonSelectableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubNewButtonViewHolder(view)
    }

    fun set(newItems: List<CaltaliaProduct>) {
        // toMutableList passes a new copy, so nothing productsToButtonsPaywall4 does to its
        // argument reaches the caller's list.
        val billingNewUiItem = BillingUtils.productsToButtonsPaywall4(newItems.toMutableList())

        // Preselect the first product that has a discount
        selectedItemIndex = billingNewUiItem
            .indexOfFirst { it.discount != null }

        items = billingNewUiItem
        onSelected.invoke(items[selectedItemIndex].product)
        notifyDataSetChanged()
    }

    inner class SubNewButtonViewHolder(private val view: ItemNewBillingButtonSelectableBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(
            billingButton: BillingButtonUi,
            isSelected: Boolean,
            isLastItem: Boolean,
            onClick: () -> Unit
        ) {

            // Every style property below is set in both branches because holders are reused for
            // other positions and would otherwise keep the previous row's look.
            val bgResId = if (isSelected) {
                R.drawable.bg_btn_billing_selected_yes
            } else {
                R.drawable.bg_btn_billing_selected_no_border
            }
            view.root.setBackgroundResource(bgResId)

            view.buttonBillingTitleNew.text = billingButton.title
            view.buttonBillingDescNew.text = billingButton.desc
            view.buttonBillingDiscountNew.visibility =
                if (billingButton.discount != null) View.VISIBLE
                else View.GONE
            view.buttonBillingDiscountNew.text =
                view.root.context.getString(
                    R.string.ph_percent_discount_2_without_translate,
                    billingButton.discount
                )
            view.buttonBillingAlternativePriceNew.visibility =
                if (billingButton.alternativePrice == null) View.GONE
                else View.VISIBLE
            // Only the last row wraps its alternative price in the fixed markers. Other rows show
            // it plain.
            if (isLastItem) {
                view.buttonBillingAlternativePriceNew.text =
                    "\uD83D\uDD25${billingButton.alternativePrice}\uD83D\uDD25"
            } else {
                view.buttonBillingAlternativePriceNew.text = billingButton.alternativePrice
            }

            if (isSelected) {
                view.buttonBillingTitleNew.setTextColor(
                    ContextCompat.getColor(
                        view.root.context,
                        R.color.white
                    )
                )
                view.buttonBillingTitleNew.typeface =
                    view.root.context.resources.getFont(R.font.opensans_700)
                // Selected titles use the bold font at 16sp and unselected ones the regular font
                // at 18sp.
                view.buttonBillingTitleNew.textSize = 16f
                view.buttonBillingDescNew.setTextColor(
                    ContextCompat.getColor(
                        view.root.context,
                        R.color.new_red_6
                    )
                )
                view.buttonBillingAlternativePriceNew.setTextColor(
                    ContextCompat.getColor(
                        view.root.context,
                        R.color.color_hint
                    )
                )
            } else {
                view.buttonBillingTitleNew.setTextColor(
                    ContextCompat.getColor(
                        view.root.context,
                        R.color.grey_4
                    )
                )
                view.buttonBillingTitleNew.typeface =
                    view.root.context.resources.getFont(R.font.open_sans_regular)
                view.buttonBillingTitleNew.textSize = 18f
                view.buttonBillingDescNew.setTextColor(
                    ContextCompat.getColor(
                        view.root.context,
                        R.color.grey_4
                    )
                )
                view.buttonBillingAlternativePriceNew.setTextColor(
                    ContextCompat.getColor(
                        view.root.context,
                        R.color.grey_4
                    )
                )
            }
            // The listener is replaced on each bind, so a reused holder fires the lambda for its
            // current item.
            view.root.setOnClickListener { onClick.invoke() }
        }
    }
}
