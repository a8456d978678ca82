/*
 * The settings row for push notifications. Its lazily built toggle handler passes the new state to
 * the action and then redraws the row through the updater.
 */
package app.settings

import com.lordetix.zenvato.R

/**
 * View type 2: the push notifications row. A toggle runs the action with the new state and
 * redraws the row from its getter.
 */
class SwitcherAction(
    val value: UpdaterLambda<Boolean>,
    val onToggle: DoAndUpdate<Boolean>,
) : SettingsItem(2) {
    override val imageRes: Int = R.drawable.ic_settings_pushes
    override val titleRes: Int = R.string.push_notifications

    /**
     * The action runs before the redraw, so the row shows what the getter returns afterwards
     * rather than the raw isChecked.
     */
    val doOnClick: Lazy<(Boolean, ItemUpdater) -> Unit> = lazy {
        { isChecked: Boolean, updater: ItemUpdater ->
            onToggle.action(isChecked)
            updater.update()
        }
    }

    fun updateStatus(onAnswer: () -> Unit) {
        // The value is refreshed before onAnswer, so the callback reads the getter's new answer.
        value.refresh()
        onAnswer()
    }
}
