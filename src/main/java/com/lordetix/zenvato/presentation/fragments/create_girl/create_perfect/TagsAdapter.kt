/*
 * Shows each tag group as a row with a title and a single-selection chip group. One shared set
 * tracks the checked tags across all rows. set() replaces the rows and the selection and then
 * rebinds everything. Each bind rebuilds the row's chips and checks those whose full tag is in the
 * set, and chip toggles add or remove that tag. getSelectedTags() returns a copy in insertion
 * order.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class TagsAdapter : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {

    private var items: List<TagsGroup> = listOf()
    /**
     * Keyed by the full tag text, so identical tags in two groups share one entry.
     */
    private val selectedTags = mutableSetOf<String>()

    fun getSelectedTags() = selectedTags.toList()

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(
            tagsGroup = items[position],
            onTagSelected = { selectedTags.add(it) },
            onTagUnselected = { selectedTags.remove(it) },
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_create_girl_tags, parent, false)
        return TagViewHolder(view)
    }

    inner class TagViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Uses the system display density and truncates the result: 9 dp at density 2.75 gives 24
         * px.
         */
        private fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

        fun bind(
            tagsGroup: TagsGroup,
            onTagSelected: (String) -> Unit,
            onTagUnselected: (String) -> Unit
        ) {
            val tagsTitle = view.findViewById<TextView>(R.id.tags_title)
            val tagsChips = view.findViewById<ChipGroup>(R.id.tags_chips)

            tagsTitle.text = tagsGroup.title
            tagsTitle.setTextColor(ContextCompat.getColor(view.context, R.color.white))


            tagsChips.isSingleSelection = true
            tagsChips.removeAllViews()
            for (tag in tagsGroup.tags) {
                val chip = Chip(view.context)
                chip.id = ViewCompat.generateViewId()
                // Only the label is shortened, so "in the Office" becomes "Office" and "Blonde
                // hair" becomes "Blonde". Matching is case-sensitive, and the full tag is still
                // what gets stored.
                chip.text = tag.removeDetailsFromTag()
                chip.setChipMinHeightResource(R.dimen.chip_height)
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                // Set before the listener is attached, so restoring the checked state does not
                // call back into the set.
                chip.isChecked = selectedTags.contains(tag)
                chip.shapeAppearanceModel = chip.shapeAppearanceModel.withCornerSize(dpToPx(9).toFloat())
                chip.chipBackgroundColor = view.context.getColorStateList(R.color.bg_chip)
                chip.setTextColor(ContextCompat.getColor(chip.context, R.color.white))

                // With single selection, checking another chip in the row unchecks this one, so
                // the old tag is removed and the new one is added.
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked)
                        onTagSelected(tag)
                    else
                        onTagUnselected(tag)
                }

                // The group is cleared before the loop, so a recycled holder shows only this
                // row's chips.
                tagsChips.addView(chip)
            }
        }
    }

    // Strips descriptive words so the chip shows only the short tag label
    fun String.removeDetailsFromTag() = this
        .replace("clothes", "")
        .replace("at the", "")
        .replace("in the", "")
        .replace("on the", "")
        .replace("face", "")
        .replace("hair", "")
        .replace("ethnicity", "")
        .trim()

    fun set(tags: List<TagsGroup>, selectedTags: List<String>) {
        // The selection is copied into this set rather than kept, so later changes to the caller's
        // list do not reach the adapter.
        this.selectedTags.clear()
        this.selectedTags.addAll(selectedTags)

        this.items = tags
        notifyDataSetChanged()
    }

}
