/*
 * Renders subscription products as selectable price buttons in a RecyclerView, each bound from a
 * BillingButtonUi. The owner assigns items and selectedPosition directly and must trigger a rebind
 * itself, because neither property notifies the adapter. Binding picks the background, alpha and
 * text colours from whether the row is the selected one, and switches the price texts between a
 * plain layout and a discount layout. A tap only hands the row's product to onSelected, and the
 * highlight moves only when the owner changes selectedPosition.
 */
package paywall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPaywallButtonSelectableNewBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi
import com.caltalia.sdk.domain.CaltaliaProduct

class BillingNewAdapter(val onSelected: (CaltaliaProduct) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<BillingButtonUi> = listOf()

    /**
     * Index of the highlighted row; it defaults to the first row, and a value outside the list
     * highlights nothing.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedPosition
        val select = { onSelected.invoke(item.product) }

        // The cast holds because onCreateViewHolder only ever creates BillingNewViewHolder.
        with((holder as BillingNewViewHolder).binding) {
            root.setBackgroundResource(
                if (isSelected) {
                    R.drawable.bg_btn_billing_selected_yes_new
                } else {
                    R.drawable.bg_btn_billing_selected_no_new
                }
            )

            // Both branches write every text and the discount visibility, so a recycled row keeps
            // nothing from its previous item.
            if (item.discount == null) {
                buttonBillingMainPriceNew.text = item.title + " " + item.desc
                buttonBillingDiscountNew.visibility = View.GONE
                buttonBillingDescPriceNew.text = item.desc

                buttonBillingMonthlyPriceNew.text = item.alternativePrice
            } else {
                buttonBillingDiscountNew.visibility = View.VISIBLE
                buttonBillingDiscountNew.text = root.context.getString(R.string.ph_percent_discount_2, item.discount)
                buttonBillingDescPriceNew.text = root.context.getString(R.string.best_offer)
                // With a discount, the monthly line becomes the only_n template filled with
                // alternativePrice plus a fire emoji, and the description shows best_offer.
                buttonBillingMonthlyPriceNew.text = String.format(root.context.getString(R.string.only_n), item.alternativePrice) + " 🔥"
                buttonBillingMainPriceNew.text = item.title + " " + item.desc
            }

            root.setOnClickListener { select() }

            val context = root.context
            if (isSelected) {
                root.setAlpha(1f)

                buttonBillingMainPriceNew.setTextColor(ContextCompat.getColor(context, R.color.white))

                buttonBillingDescPriceNew.setTextColor(ContextCompat.getColor(context, R.color.corner_orange))
                buttonBillingMonthlyPriceNew.setTextColor(ContextCompat.getColor(context, R.color.grey_6))
            } else {
                root.setAlpha(0.75f)

                buttonBillingMainPriceNew.setTextColor(ContextCompat.getColor(context, R.color.dialog_txt_color))

                buttonBillingDescPriceNew.setTextColor(ContextCompat.getColor(context, R.color.dialog_txt_color))
                buttonBillingMonthlyPriceNew.setTextColor(ContextCompat.getColor(context, R.color.dialog_txt_color))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BillingNewViewHolder(ItemPaywallButtonSelectableNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
