/*
 * Contracts for toggled rows: the item carries its own selected flag, and the holder keeps the
 * adapter it redraws.
 */
package selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that is switched on and off by a tap (gallery2.ItemClickListener's toggle branch). */
interface SelectableItem {
    var isSelected: Boolean
}

/** The holder of a toggled row; adapter is redrawn at the row's position after each tap. */
abstract class SelectableViewHolder(val adapter: RecyclerView.Adapter<*>, itemView: View) :
    RecyclerView.ViewHolder(itemView)
