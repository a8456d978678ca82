/*
 * Settings entry passing 1 to SettingsItem, holding a Yes value and a DoAndUpdate click handler.
 */
package app.settings

import androidx.annotation.StringRes

data class Chooser(
    override val imageRes: Int,
    @StringRes override val titleRes: Int,
    val value: Yes,
    val doOnClick: DoAndUpdate<*>,
) : SettingsItem(1)
