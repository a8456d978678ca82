/*
 * Shows a list of strings as rows with a radio button, a text label and a divider, in a
 * RecyclerView. Each bind stores the row's radio button in radioButtons by position and checks it
 * only when the row's position equals selectedIndex. A row's button, once checked, runs the row's
 * ActionRunner. Rows are 40dp high in compact mode and 74dp otherwise.
 */
package app.chooser

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.datastore.ActionRunner
import app.misc.ClickHandler
import app.navigation.dpToPx
import app.ui.binding.TipDialogBinding
import java.util.LinkedHashMap

class ChooserAdapter(var selectedIndex: Int, val compact: Boolean) :
    RecyclerView.Adapter<ChooserViewHolder>() {

    var dataSet: List<String> = emptyList()
    /**
     * Maps adapter position to the radio button last bound there, filled in by RadioButtonBinder
     * on each bind; insertion order is kept.
     */
    val radioButtons = LinkedHashMap<Int, CompoundButton>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserViewHolder {
        return ChooserViewHolder(
            this,
            TipDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChooserViewHolder, position: Int) {
        val text = dataSet[position]
        val isLast = position == dataSet.lastIndex
        // Wrapped below in a kind-0 CheckedChangeRouter, so it runs only when the button turns
        // checked, never on uncheck.
        val onChosen = ActionRunner(this, 4, text)
        val onReadyRB = RadioButtonBinder(this, position)

        Log.d("tag_lang", "bind $text")
        with(holder.binding) {

            val lp = container.layoutParams
            lp.height = (if (holder.adapter.compact) 40 else 74).dpToPx()
            container.layoutParams = lp

            chooserItemText.text = text
            val radioButton = chooserItemRadioButton as AppCompatRadioButton
            radioButton.setOnCheckedChangeListener(CheckedChangeRouter(0, onChosen))
            root.setOnClickListener(ClickHandler(5, holder))
            // Runs after the listener is set, so turning the selected row's button on here also
            // fires onChosen.
            onReadyRB(radioButton)

            // The last row shows no divider under it.
            itemDivider.isVisible = !isLast
        }
    }

    override fun getItemCount(): Int = dataSet.count()
}
