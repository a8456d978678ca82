/*
 * Holds a row's inflated binding and a reference back to the adapter that made it.
 */
package app.chooser

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TipDialogBinding

class ChooserViewHolder(val adapter: ChooserAdapter, val binding: TipDialogBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val ITEM_TYPE = 0
    }
}
