/*
 * Settings entry passing 0 to SettingsItem, holding no value and a DoAction click handler.
 */
package app.settings

import androidx.annotation.StringRes

data class SimpleAction(
    override val imageRes : Int,
    @StringRes override val titleRes : Int,
    val value : NoValue = NoValue,
    val doOnClick : DoAction,
) : SettingsItem(0) {
    /**
     * Lets callers omit the value, which is fixed to NoValue.
     */
    constructor(imageRes: Int, @StringRes titleRes: Int, doOnClick: DoAction) : this(imageRes, titleRes, NoValue, doOnClick)
}
