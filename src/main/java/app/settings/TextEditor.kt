/*
 * Settings entry passing 3 to SettingsItem, defaulting to the name icon and title, with a
 * DoAndUpdate handler.
 */
package app.settings

import androidx.annotation.StringRes
import com.lordetix.zenvato.R

data class TextEditor(
    override val imageRes: Int = R.drawable.ic_settings_name,
    @StringRes override val titleRes: Int = R.string.name,
    val value: Yes,
    val doOnClick: DoAndUpdate<*>,
) : SettingsItem(3)
