/*
 * A RecyclerView row holder that keeps the ButtonUnlockBinding of one settings group row, with the
 * row's root view as its item view.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonUnlockBinding

class ProfileGroupHolder(val binding: ButtonUnlockBinding):
    RecyclerView.ViewHolder(binding.root)
