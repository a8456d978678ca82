/*
 * Pairs a string-resource title with the SettingsAdapter that fills one group's nested list.
 */
package app.holders

import androidx.annotation.StringRes

class ProfileGroup(
    @StringRes currentTitleRes: Int,
    currentAdapter: SettingsAdapter
) {
    val titleRes = currentTitleRes
    val adapter = currentAdapter
}
