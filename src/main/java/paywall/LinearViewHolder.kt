/*
 * View holder base that only accepts a LinearLayout as its root.
 */
package paywall

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

abstract class LinearViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
