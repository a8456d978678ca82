package app.preferences

/** One user preference offered on the paywall's preference list; [isSelected] marks the chosen ones. */
data class PreferenceItem(val title: String, var isSelected: Boolean = false)
