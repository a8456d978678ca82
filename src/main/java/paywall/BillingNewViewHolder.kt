/*
 * Holds the inflated selectable-button binding so BillingNewAdapter can reach its views without
 * lookups; VIEW_TYPE is zero.
 */
package paywall

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPaywallButtonSelectableNewBinding

class BillingNewViewHolder(binding: ItemPaywallButtonSelectableNewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        const val VIEW_TYPE = 0
    }

    val binding: ItemPaywallButtonSelectableNewBinding = binding
}
