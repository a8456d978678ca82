/*
 * Renders a list of selectable subscription-plan buttons in a RecyclerView and tracks which one is
 * highlighted. set turns products into BillingButtonUi items through a BillingUtils converter
 * chosen by paywallType, preselects the first item with a discount and reports its product through
 * onSelected. Each bind styles a row by whether its position equals selectedItemIndex. A tap
 * updates that index, reports the product and redraws every row, so the highlight moves to the
 * tapped row. getSelectedItem indexes into items, so set must fill the list before it is called.
 */
package com.lordetix.zenvato.presentation.fragments.billing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingButtonUi
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.caltalia.sdk.domain.CaltaliaProduct

/**
 * onSelected fires both when set preselects a plan and on every tap; paywallType drives both the
 * converter in set and the row styling in bind.
 */
class SubButtonSelectableAdapter(
    val onSelected: (CaltaliaProduct) -> Unit,
    val paywallType: Int
) : RecyclerView.Adapter<SubButtonSelectableAdapter.SubButtonViewHolder>() {

    private var items = listOf<BillingButtonUi>()
    /**
     * Position in items of the highlighted row; it starts at 0 and is replaced by set and by each
     * tap.
     */
    private var selectedItemIndex = 0

    /**
     * An inner class, so bind can read the adapter's paywallType.
     */
    inner class SubButtonViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            billingButton: BillingButtonUi,
            selected: Boolean,
            onClick: () -> Unit
        ) {
            // Views are looked up on every bind instead of being cached in the holder.
            val layoutCheckmarkSelectedYes =
                view.findViewById<View>(R.id.layout_checkmark_selected_yes)
            val buttonBillingTitle = view.findViewById<TextView>(R.id.button_billing_title)
            val buttonBillingDesc = view.findViewById<TextView>(R.id.button_billing_desc)
            val buttonBillingAlternativePrice =
                view.findViewById<TextView>(R.id.button_billing_alternative_price)
            val buttonBillingDiscount = view.findViewById<TextView>(R.id.button_billing_discount)
            val layoutCheckmarkSelectedNo =
                view.findViewById<ImageView>(R.id.layout_checkmark_selected_no)

            // Selected rows get one background; unselected rows get the bordered drawable when
            // paywallType is 3 and another drawable otherwise.
            view.setBackgroundResource(
                when (selected) {
                    true -> R.drawable.bg_btn_billing_selected_yes
                    false -> when (paywallType) {
                        3 -> R.drawable.bg_btn_billing_selected_no_border
                        else -> R.drawable.bg_btn_billing_selected_no_new
                    }
                }
            )

            layoutCheckmarkSelectedYes.visibility = if (selected) View.VISIBLE else View.GONE

            buttonBillingTitle.text = billingButton.title
            buttonBillingDesc.text = billingButton.desc

            // The badge is hidden when discount is null, but its text is still assigned below.
            buttonBillingDiscount.visibility = when (billingButton.discount == null) {
                true -> View.GONE
                false -> View.VISIBLE
            }
            buttonBillingDiscount.text = view.context.getString(
                R.string.ph_percent_discount_2_without_translate,
                billingButton.discount
            )

            buttonBillingAlternativePrice.visibility = when (billingButton.alternativePrice == null) {
                true -> View.GONE
                false -> View.VISIBLE
            }
            buttonBillingAlternativePrice.text = billingButton.alternativePrice
            // The title font is reset on each bind because holders are recycled and may carry
            // styling from another row.
            buttonBillingTitle.typeface = view.resources.getFont(R.font.open_sans_regular)

            view.setOnClickListener { onClick() }

            // Only paywallType 3 switches the colours, the description font and the checkmark
            // image with selection; other types keep whatever the layout or an earlier bind left.
            if (paywallType == 3) {
                if (selected) {
                    buttonBillingTitle.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                    buttonBillingDesc.typeface = view.resources.getFont(R.font.opensans_700)
                    buttonBillingDesc.setTextColor(ContextCompat.getColor(view.context, R.color.new_red_6))
                    buttonBillingAlternativePrice.setTextColor(ContextCompat.getColor(view.context, R.color.new_red_6))
                    layoutCheckmarkSelectedNo.setImageResource(R.drawable.bg_billing_checkmark)
                } else {
                    buttonBillingTitle.setTextColor(ContextCompat.getColor(view.context, R.color.grey_4))
                    buttonBillingDesc.typeface = view.resources.getFont(R.font.open_sans_regular)
                    buttonBillingDesc.setTextColor(ContextCompat.getColor(view.context, R.color.grey_4))
                    buttonBillingAlternativePrice.setTextColor(ContextCompat.getColor(view.context, R.color.grey_4))
                    layoutCheckmarkSelectedNo.setImageResource(R.drawable.bg_btn_billing_selected_no_border)
                }
            }
        }
    }

    /**
     * Returns the product behind the highlighted row; it throws if items is still empty.
     */
    fun getSelectedItem() = items[selectedItemIndex].product

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_billing_button_selectable,
            parent,
            false
        )

        return SubButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubButtonViewHolder, position: Int) {
        val billingButton = items[position]

        // The row counts as selected when its adapter position matches the stored index.
        holder.bind(billingButton, position == selectedItemIndex) {
            // The index is found by value, so if two items are equal the earlier one wins.
            selectedItemIndex = items.indexOf(billingButton)
            onSelected(billingButton.product)
            // Every row is rebound so the previously highlighted row loses its selected styling.
            notifyDataSetChanged()
        }
    }

    fun set(products: List<CaltaliaProduct>) {
        // paywallType 2 uses productsToButtons; any other value uses productsToButtonsPaywall3.
        items = when (paywallType) {
            2 -> BillingUtils.productsToButtons(products)
            else -> BillingUtils.productsToButtonsPaywall3(products)
        }

        // Preselect the first discounted plan
        val index = items.indexOfFirst { it.discount != null }
        selectedItemIndex = index

        val selectedItem = items[index]
        // The listener receives a product as soon as the list is set, without any tap.
        onSelected(selectedItem.product)
        notifyDataSetChanged()
    }
}
