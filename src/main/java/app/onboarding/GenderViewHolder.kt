/*
 * Wraps an ItemGenderBinding whose linearLayout is the row view that RecyclerView recycles.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemGenderBinding

class GenderViewHolder(val binding: ItemGenderBinding) :
    RecyclerView.ViewHolder(binding.linearLayout)
