/*
 * Shows strings as single-choice checked rows. The adapter keeps the chosen index itself, reports
 * each tap to a MultiCallback, then redraws every row so that only one stays checked.
 */
package character

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MultiCallback

/**
 * A single-choice list of the offered parameters; a tap checks the row and tells the listener.
 */
class ParameterAdapter(
    private val items: List<String>,
    private val listener: MultiCallback,
    private var selected: Int,
) : RecyclerView.Adapter<ParameterAdapter.ParameterViewHolder>() {

    class ParameterViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return ParameterViewHolder(view as CheckedTextView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        holder.text.text = items[position]
        // The check state comes from selected, not from the view, so a recycled row cannot keep a
        // stale tick.
        holder.text.isChecked = position == selected
        holder.text.setOnClickListener {
            // The position is read at tap time, because the one captured at bind can be out of
            // date.
            selected = holder.bindingAdapterPosition
            listener.onItemSelected(selected)
            // Rebinds all rows so the previous choice loses its check.
            notifyDataSetChanged()
        }
    }
}
