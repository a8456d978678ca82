/*
 * Shows one row per tag group, and each row is a single-selection chip group. The chosen tags live
 * in one adapter-wide set. set() seeds that set, and the chip listeners wired through bind update
 * it. Chip labels drop descriptive words, but the set always stores the full tag text, which
 * getSelectedTags returns.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class TagsAdapter :
    RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {
    /**
     * The set keeps tags in selection order and holds each tag once, even if two groups share the
     * same text.
     */
    private val selectedTags = LinkedHashSet<String>()
    private var items: List<TagsGroup> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * Returns a copy, so later chip toggles don't change a list that was already handed out.
     */
    fun getSelectedTags() = selectedTags.toList()

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // The callbacks write to the adapter's set, not to the holder, so selections survive
        // recycling and are read back in bind.
        holder.bind(
            items[position],
            onTagSelected = { selectedTags.add(it) },
            onTagUnselected = { selectedTags.remove(it) }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_create_girl_tags,
                parent,
                false
            )
            .let(::TagViewHolder)
    }

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun Int.dpToPx(): Int =
            (this * Resources.getSystem().displayMetrics.density).toInt()

        fun bind(
            tagsGroup: TagsGroup,
            onTagSelected: (String) -> Unit,
            onTagUnselected: (String) -> Unit
        ) {
            val title = itemView.findViewById<TextView>(R.id.tags_title)
            val chipGroup = itemView.findViewById<ChipGroup>(R.id.tags_chips)

            title.text = tagsGroup.title
            title.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.white)
            )

            // Checking a chip unchecks the one checked before it in the group. That fires the old
            // chip's listener with false, which removes its tag from the set.
            chipGroup.isSingleSelection = true
            // A recycled holder still carries the chips of its previous group
            chipGroup.removeAllViews()

            tagsGroup.tags.forEach { chipTag ->
                val chip = Chip(itemView.context)
                // ChipGroup tracks its checked chip by view id, so each new chip needs a unique
                // one.
                chip.id = View.generateViewId()
                // This is for display only, and the set stores chipTag. For example, "Blonde hair"
                // is shown as "Blonde" and "in the Office" as "Office".
                val tagText = chipTag.removeDetailsFromTag()
                chip.text = tagText
                chip.setChipMinHeightResource(R.dimen.chip_height)
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                // The checked state is restored before the listener is attached, so rebinding does
                // not trigger the callbacks.
                chip.isChecked = selectedTags.contains(chipTag)
                // 9 dp is scaled by the system density; for example, a density of 2.0 gives 18 px.
                chip.shapeAppearanceModel = chip.shapeAppearanceModel.withCornerSize(9.dpToPx().toFloat())
                chip.chipBackgroundColor = itemView.context.getColorStateList(R.color.bg_chip)
                chip.setTextColor(
                    ContextCompat.getColor(chip.context, R.color.white)
                )
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) onTagSelected(chipTag) else onTagUnselected(chipTag)
                }
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * Replaces the whole selection rather than merging into it, then rebinds every row.
     */
    fun set(tags: List<TagsGroup>, selectedTags: List<String>) {
        this.selectedTags.clear()
        this.selectedTags.addAll(selectedTags)
        items = tags
        notifyDataSetChanged()
    }

    /**
     * Matching is case-sensitive, so "Happy face" becomes "Happy" while a capitalised "Face" is
     * kept.
     */
    fun String.removeDetailsFromTag(): String {
        return this
            .replace("clothes", "")
            .replace("at the", "")
            .replace("in the", "")
            .replace("on the", "")
            .replace("face", "")
            .replace("hair", "")
            .replace("ethnicity", "")
            .trim()
    }
}
