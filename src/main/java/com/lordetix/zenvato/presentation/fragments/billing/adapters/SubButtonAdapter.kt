/*
 * Shows billing products as a list of buttons with no selection state; tapping a button just
 * reports its product through onSelected. set converts products with
 * BillingUtils.productsToButtons and redraws every row. Each row picks a ButtonStyle by whether
 * its model has a discount. Discounted rows get the Red style, a visible discount label and a zoom
 * animation on their container. The others get the Dark style and hide the label.
 */
package com.lordetix.zenvato.presentation.fragments.billing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingButtonUi
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.billing.other.animZoom
import com.caltalia.sdk.domain.CaltaliaProduct

class SubButtonAdapter(val onSelected: ((CaltaliaProduct) -> Unit)) :
    RecyclerView.Adapter<SubButtonAdapter.SubButtonViewHolder>() {
    private var items: List<BillingButtonUi> = emptyList()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubButtonViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item) {
            onSelected.invoke(item.product)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubButtonViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_billing_button, parent, false)
        return SubButtonViewHolder(view)
    }

    fun set(newItems: List<CaltaliaProduct>) {
        items = BillingUtils.productsToButtons(newItems)
        notifyDataSetChanged()
    }

    class SubButtonViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(billingButton: BillingButtonUi, onClick: () -> Unit) {
            val button = view.findViewById<AppCompatButton>(R.id.btn_billing)
            val container = view.findViewById<View>(R.id.btn_billing_container)
            val discount = view.findViewById<TextView>(R.id.discount_billing)
            // For example, a model with discount 30 gets Red, with the gradient background and
            // white text. A model whose discount is null gets Dark, with the dialog background and
            // orange text.
            val buttonStyle: ButtonStyle =
                if (billingButton.discount == null) ButtonStyle.Dark()
                else ButtonStyle.Red()
            discount.visibility = if (billingButton.discount != null) View.VISIBLE else View.GONE
            discount.text = view.context
                .getString(R.string.ph_percent_discount, billingButton.discount)
            // Label color, button background, text color and listener are set on every bind so a
            // reused holder does not keep another row's style.
            discount.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.white
                )
            )
            button.setOnClickListener { onClick.invoke() }
            button.setBackgroundResource(buttonStyle.bgResId)
            button.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    buttonStyle.textColorResId
                )
            )
            // The button text is the template string filled with the model's desc, not its title.
            button.text = view.context
                .getString(R.string.template_subscription_new, billingButton.desc)
            if (buttonStyle is ButtonStyle.Red) {
                container.animZoom()
            }
        }
    }

    /**
     * Pairs a background drawable with a text color resource. bind builds both subclasses with no
     * arguments, so only their default values are used here.
     */
    sealed class ButtonStyle(open val bgResId: Int, open val textColorResId: Int) {
        data class Red(
            override val bgResId: Int = R.drawable.btn_billing_gradient,
            override val textColorResId: Int = R.color.white
        ) : ButtonStyle(bgResId, textColorResId)

        data class Dark(
            override val bgResId: Int = R.drawable.bg_btn_billing_dialog,
            override val textColorResId: Int = R.color.text_orange
        ) : ButtonStyle(bgResId, textColorResId)
    }
}
