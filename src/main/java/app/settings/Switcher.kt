/*
 * Settings entry passing 2 to SettingsItem, defaulting to the push-notifications icon and title,
 * with a SendNewValueAndUpdate handler.
 */
package app.settings

import androidx.annotation.StringRes
import com.lordetix.zenvato.R

data class Switcher(
    override val imageRes : Int = R.drawable.ic_settings_pushes,
    @StringRes override val titleRes : Int = R.string.push_notifications,
    val value : Yes,
    val doOnClick : SendNewValueAndUpdate<*>
) : SettingsItem(2)
