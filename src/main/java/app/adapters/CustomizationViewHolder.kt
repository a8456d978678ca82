/*
 * Row holder that keeps the owning ItemsAdapter and the CreateCharacterBinding whose root it
 * displays.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CreateCharacterBinding

class CustomizationViewHolder(val itemsAdapter: ItemsAdapter, val binding: CreateCharacterBinding) :
    RecyclerView.ViewHolder(binding.root)
