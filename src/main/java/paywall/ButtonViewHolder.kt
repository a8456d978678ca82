/*
 * Keeps the inflated paywall button view for PaywallAdapter's button-mode binding.
 */
package paywall

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        const val VIEW_TYPE = 0
    }

    val view: View = view
}
