package app.preferences

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemUserPreferencesBinding
import paywall.PaywallAdapter

/** Row holder of PaywallAdapter's preference mode; keeps the adapter for its click callback. */
class PreferenceViewHolder(val adapter: PaywallAdapter, val binding: ItemUserPreferencesBinding) :
    RecyclerView.ViewHolder(binding.root)
