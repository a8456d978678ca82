/*
 * A settings row whose lazily built click handler opens a single-choice AlertDialog. The list
 * holds the enum constants of the current value's class, or otherwise the available display
 * languages. Picking one sends it through onNewValue, dismisses the dialog and redraws the row
 * through the given updater.
 */
package app.settings

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.Gender
import java.util.Locale

/**
 * View type 1: a row that shows its value (the language or the gender) and offers the choices
 * of that value in a dialog; the one picked is sent on and the row redrawn.
 */
class ChooserAction<T>(
    override val imageRes: Int,
    @StringRes override val titleRes: Int,
    val value: UpdaterLambda<T>,
    val onNewValue: SendNewValueAndUpdate<T>,
) : SettingsItem(1) {

    /**
     * The lambda is built once on first access and reused for every later click.
     */
    val doOnClick: Lazy<(ItemUpdater) -> Unit> = lazy {
        { updater: ItemUpdater ->
            val context = anchor!!.context
            // Computed on each click from the current value.
            val choices = choices()
            AlertDialog.Builder(context, R.style.MyAlertDialog)
                .setTitle(titleRes)
                .setSingleChoiceItems(
                    choices.map { label(context, it) }.toTypedArray(),
                    choices.indexOf(value.current),
                ) { dialog, which ->
                    @Suppress("UNCHECKED_CAST")
                    onNewValue.action(choices[which] as T)
                    // The value is sent before the dialog closes and the row is redrawn, so the
                    // redraw can see it.
                    dialog.dismiss()
                    updater.update()
                }
                .show()
        }
    }

    fun updateStatus(onAnswer: () -> Unit) {
        // The value is refreshed before onAnswer runs, so the callback sees the getter's new
        // answer.
        value.refresh()
        onAnswer()
    }

    /** The genders, or the languages: one per display language, named in itself. */
    private fun choices(): List<Any> = when (val current = value.current) {
        is Enum<*> -> current.declaringJavaClass.enumConstants.toList()
        else -> Locale.getAvailableLocales().map { it.getDisplayLanguage(it) }
            .filter { it.isNotEmpty() }.distinct()
    }

    companion object {
        /**
         * A Gender shows its string resource, any other value its toString, and null shows an
         * empty string.
         */
        fun label(context: Context, value: Any?): String = when (value) {
            is Gender -> context.getString(value.titleRes)
            else -> value?.toString() ?: ""
        }
    }
}
