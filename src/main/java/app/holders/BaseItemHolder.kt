package app.holders

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * Base holder of items
 */
abstract class BaseItemHolder (view: LinearLayout) : RecyclerView.ViewHolder(view)
