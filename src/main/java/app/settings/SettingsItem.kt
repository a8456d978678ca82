/*
 * Base types for settings rows: a row class with a view type and a click anchor, a cached value
 * getter, and small wrappers around the callbacks that rows run before they are redrawn.
 */
package app.settings

import android.view.View

/**
 * A row of the settings list; kind is its view type in SettingsAdapter (0 simple, 1 chooser,
 * 2 switcher, 3 text editor).
 */
abstract class SettingsItem(val kind: Int) {
    abstract val imageRes: Int
    abstract val titleRes: Int

    /** The row's view at its last click, for the dialog that the click opens. */
    var anchor: View? = null
}

/** The settings screen's name for its rows. */
typealias SettingsAction = SettingsItem

/** Refreshes one row: asks its value again and redraws it. */
fun interface ItemUpdater {
    fun update()
}

/** The value of a row that shows none. */
object NoValue

/** The value of a row that shows one; current is the getter's last answer. */
open class Yes(private val getter: () -> Any?) {
    var current: Any? = null

    fun refresh() {
        // Calls the getter again on every refresh.
        current = getter()
    }
}

/** A row's value getter, asked each time the row is refreshed. */
class UpdaterLambda<T>(getter: () -> T) : Yes(getter)

/** A plain click action. */
class DoAction(val callback: () -> Unit)

/** What a row does with a new state before it is redrawn (the switcher's toggle). */
class DoAndUpdate<T>(val action: (T) -> Unit)

/** Where a row sends a new value before it is redrawn (the text editor's and chooser's save). */
class SendNewValueAndUpdate<T>(val action: (T) -> Unit)
