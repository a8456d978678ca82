/*
 * Shows a list of Gender values as rows with each one's title and icon, and marks the row whose
 * index equals selectedPosition. A row click sets selectedPosition and rebinds the whole list, so
 * every visible row's text color and background are recomputed from that one index. Callers get
 * the choice by reading genders[selectedPosition].
 */
package app.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemGenderBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.Gender

class GenderAdapter : RecyclerView.Adapter<GenderViewHolder>() {
    var genders: List<Gender> = emptyList()

    /**
     * This is the only selection state and it starts at the first entry, so genders must hold at
     * least selectedPosition + 1 items before anyone reads genders[selectedPosition].
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return genders.size
    }

    override fun onBindViewHolder(holder: GenderViewHolder, position: Int) {
        val gender = genders[position]
        // Selection is compared by index, e.g. a selectedPosition of 2 highlights only the third
        // row.
        val isSelected = position == selectedPosition
        // marks the clicked gender as the selected one
        val onClick = {
            selectedPosition = genders.indexOf(gender)
            notifyDataSetChanged()
        }
        holder.binding.apply {
            val ctx: Context = linearLayout.context

            fourthView.setText(/* resid = */ gender.titleRes)

            thirdView.setImageResource(gender.iconRes)

            // Text color and row background both follow isSelected, so the two always switch
            // together.
            val color = if (isSelected) R.color.tv_gender_selected else R.color.tv_gender_unselected
            fourthView.setTextColor(ContextCompat.getColor(ctx, /* id = */ color))

            val bg = (if (isSelected) R.drawable.bg_gender_selected else R.drawable.bg_gender_unselected)
            root.setBackgroundResource(/* resid = */ bg)

            // The listener gets the index again with indexOf, so if genders has equal entries the
            // first match is selected. notifyDataSetChanged then rebinds every row, which clears
            // the old highlight.
            root.setOnClickListener { onClick() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderViewHolder {
        return GenderViewHolder(
            binding = ItemGenderBinding.inflate(
                LayoutInflater.from(/* context = */ parent.context),
                null,
                false
            )
        )
    }
}
