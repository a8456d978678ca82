/*
 * A settings row for the user's name whose click handler is built lazily, on first use. The
 * handler opens the edit-name dialog with the current value, or an empty string when there is
 * none, then passes the name it gets back to onNewValue and asks the row's updater to redraw.
 */
package app.settings

import androidx.fragment.app.FragmentActivity
import app.dialogs.DialogOwner
import app.util.ChatLimitHelper
import app.util.showEditNameDialog
import com.lordetix.zenvato.R

/**
 * View type 3: the name row. A click opens the edit-name dialog; the name saved there is sent on
 * and the row redrawn.
 */
class TextEditorAction(
    val value: UpdaterLambda<String>,
    val onNewValue: SendNewValueAndUpdate<String>,
) : SettingsItem(3) {
    override val imageRes: Int = R.drawable.ic_settings_name
    override val titleRes: Int = R.string.name

    /**
     * anchor must be non-null and its context a FragmentActivity when the row is clicked, or the
     * !! or the cast fails.
     */
    val doOnClick: Lazy<(ItemUpdater) -> Unit> = lazy {
        { updater: ItemUpdater ->
            ChatLimitHelper.showEditNameDialog(
                anchor!!.context as FragmentActivity,
                titleRes,
                value.current as String? ?: "",
                "",
                { name: String ->
                    onNewValue.action(name)
                    // The updater runs only after onNewValue has been given the name, so the
                    // redraw comes after the new value is sent.
                    updater.update()
                },
                DialogOwner.defaultCallback,
            )
        }
    }

    /**
     * value is refreshed before onAnswer runs, so the callback can read the updated current value.
     */
    fun updateStatus(onAnswer: () -> Unit) {
        value.refresh()
        onAnswer()
    }
}
