/*
 * Keeps the inflated selectable button view, which SelectableBillingAdapter searches by id.
 */
package paywall

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SelectableButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        const val VIEW_TYPE = 0
    }

    val view: View = view
}
