/*
 * Shows subscription products as selectable buttons with one row highlighted. setItems converts
 * products to BillingButtonUi through BillingUtils, preselects the first discounted button,
 * reports its product through onSelected and redraws everything. Each bind looks up views by id
 * and styles the row from whether its position equals selectedPosition. Taps pass the row's
 * product to onSelected, while selectedPosition itself is set only in setItems.
 */
package paywall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.caltalia.sdk.domain.CaltaliaProduct

class SelectableBillingAdapter(

    private val onSelected: (CaltaliaProduct) -> Any?,
    private val showAlternative: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<BillingButtonUi> = listOf()

    private var selectedPosition: Int = 0

    fun setItems(products: List<CaltaliaProduct>) {

        // showAlternative picks the conversion: true uses productsToButtons, and false uses
        // productsToButtonsForPaywall3.
        items = if (showAlternative) {

            BillingUtils.productsToButtons(products)
        } else {

            BillingUtils.productsToButtonsForPaywall3(products)
        }

        // Requires at least one discounted button, because with none indexOfFirst gives -1 and the
        // lookup below throws. For discounts [null, 20, 30], index 1 is selected.
        val bestValueIndex = items.indexOfFirst { it.discount != null }

        selectedPosition = bestValueIndex

        // Reports the preselected product at once, so the owner has a selection before any tap.
        onSelected.invoke(items[selectedPosition].product)

        // A full refresh is used because both the list and the highlighted row may change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        bindButton(
            holder as SelectableButtonViewHolder,
            items[position],
            position == selectedPosition
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return SelectableButtonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_paywall_button_selectable,
                    parent,
                    false
                )
        )
    }

    private fun bindButton(
        holder: SelectableButtonViewHolder,
        item: BillingButtonUi,
        isSelected: Boolean
    ) {

        val select = { onSelected.invoke(item.product) }

        with(holder.view) {

            val checkmark = findViewById<View>(R.id.layout_checkmark_selected_yes)!!
            val title = findViewById<TextView>(R.id.button_billing_title)!!
            val desc = findViewById<TextView>(R.id.button_billing_desc)!!
            val alternativePrice = findViewById<TextView>(R.id.button_billing_alternative_price)!!
            val discount = findViewById<TextView>(R.id.button_billing_discount)!!

            // Every visual property is written in both branches because a recycled row would
            // otherwise keep the previous item's look.
            val res = if (isSelected) {

                R.drawable.bg_btn_billing_selected_yes
            } else {

                R.drawable.bg_btn_billing_selected_no
            }

            setBackgroundResource(res)

            checkmark.visibility = if (isSelected) View.VISIBLE else View.GONE

            title.text = item.title
            desc.text = item.desc

            discount.visibility = if (item.discount != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Filled even when discount is null, because the view is hidden in that case.
            discount.text =
                context.getString(R.string.ph_percent_discount_2, item.discount)

            // A null alternative price hides its line instead of showing empty text.
            alternativePrice.visibility = if (item.alternativePrice == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            alternativePrice.text = item.alternativePrice

            setOnClickListener { select() }

            // Selected rows are fully opaque, with a white title and orange price lines; other
            // rows are dimmed to 75% and grey.
            if (isSelected) {

                alpha = 1f

                title.setTextColor(ContextCompat.getColor(context, R.color.white))
                title.typeface = context.resources.getFont(R.font.opensans_400)
                // Only the selected row shows the description in the bold weight, and the
                // unselected branch resets it to regular.
                desc.typeface = context.resources.getFont(R.font.opensans_700)
                alternativePrice.typeface = context.resources.getFont(R.font.opensans_400)

                desc.setTextColor(ContextCompat.getColor(context, R.color.corner_orange))
                alternativePrice.setTextColor(ContextCompat.getColor(context, R.color.corner_orange))
            } else {

                alpha = 0.75f

                title.setTextColor(ContextCompat.getColor(context, R.color.new_gray))
                title.typeface = context.resources.getFont(R.font.opensans_400)
                desc.typeface = context.resources.getFont(R.font.opensans_400)
                alternativePrice.typeface = context.resources.getFont(R.font.opensans_400)

                desc.setTextColor(ContextCompat.getColor(context, R.color.new_gray))
                alternativePrice.setTextColor(ContextCompat.getColor(context, R.color.new_gray))
            }
        }
    }
}
