/*
 * Drives one RecyclerView in one of two modes fixed by the constructor: subscription buttons (0)
 * or user preference rows (1). The items list and callback are untyped, and every bind and create
 * call branches on mode and casts them back, so items must match the type of the current mode.
 * Button rows look up their views by id and pick a discount or plain style. Preference rows route
 * taps through the holder's adapter reference and then rebind the tapped row.
 */
package paywall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.preferences.PreferenceItem
import app.preferences.PreferenceViewHolder
import app.ui.binding.ItemUserPreferencesBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import com.caltalia.sdk.domain.CaltaliaProduct
import paywall.DarkButtonStyle as NoDiscountStyle
import paywall.RedButtonStyle as DiscountStyle

class PaywallAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: subscription buttons, 1: user preferences
    val mode: Int

    var items: List<*>

    /**
     * Either a (CaltaliaProduct) -> Unit or a (PreferenceItem) -> Unit, depending on mode.
     */
    val callback: Function<Unit>

    constructor(items: List<PreferenceItem>, onSelect: (PreferenceItem) -> Unit) : super() {
        mode = 1
        this.items = items
        callback = onSelect
    }

    constructor(onSelected: (CaltaliaProduct) -> Unit) : super() {
        mode = 0
        callback = onSelected
        // Starts empty; the owner assigns items later, and they must be BillingButtonUi.
        items = emptyList<Any>()
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (mode) {

            // Mode 0 rows are always ButtonViewHolder with BillingButtonUi items, and any other
            // mode is treated as preferences.
            0 -> bindButton(
                holder as ButtonViewHolder,
                items[position] as BillingButtonUi
            )
            else -> bindPreference(
                holder as PreferenceViewHolder,
                items[position] as PreferenceItem,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (mode) {

            0 -> ButtonViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_paywall_button,
                        parent,
                        false
                    )
            )
            else -> PreferenceViewHolder(
                this,
                ItemUserPreferencesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    private fun bindButton(holder: ButtonViewHolder, item: BillingButtonUi) {

        @Suppress("UNCHECKED_CAST")
        val select = { (callback as (CaltaliaProduct) -> Unit).invoke(item.product) }

        with(holder.view) {

            val button = findViewById<AppCompatButton>(R.id.btn_billing)!!
            val container = findViewById<View>(R.id.btn_billing_container)!!
            val discount = findViewById<TextView>(R.id.discount_billing)!!

            // Discounted items get the red style and an animated container; all other items get
            // the dark style.
            val style = if (item.discount != null) {
                DiscountStyle()
            } else {
                NoDiscountStyle()
            }

            discount.visibility = if (item.discount != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Set even when discount is null, because the view is hidden in that case.
            discount.text = context.getString(R.string.ph_percent_discount, item.discount)

            button.setOnClickListener { select() }
            button.setBackgroundResource(style.bgResId)
            button.setTextColor(ContextCompat.getColor(context, style.textColorResId))
            button.text = context.getString(R.string.template_subscription_new, item.desc)

            if (style is DiscountStyle) container.animZoom()
        }
    }

    private fun bindPreference(holder: PreferenceViewHolder, item: PreferenceItem, position: Int) {

        with(holder.binding) {

            itemTitle.text = item.title

            root.setBackgroundResource(
                if (item.isSelected) R.drawable.bg_splash_policy else R.drawable.bg_preferences
            )

            // The holder was built with this adapter in onCreateViewHolder, which lets the click
            // listener reach callback.
            val adapter = holder.adapter
            root.setOnClickListener {
                @Suppress("UNCHECKED_CAST")
                (adapter.callback as (PreferenceItem) -> Unit).invoke(item)
                // Rebinds the row at the position captured during binding, so a callback that
                // flips item.isSelected shows up in the background.
                adapter.notifyItemChanged(position)
            }
        }
    }
}
