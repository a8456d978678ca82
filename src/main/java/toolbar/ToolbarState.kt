/*
 * Toolbar text and state types, each with several names.
 */
package toolbar

import android.content.Context

/**
 * A toolbar text: a string resource, or a plain string when one is given.
 */
open class ResourceText(val titleRes: Int = 0, val text: String? = null) {
    /**
     * A non-null text wins; otherwise titleRes is looked up, and the default 0 makes getString
     * throw Resources.NotFoundException.
     */
    fun asString(context: Context): String = text ?: context.getString(titleRes)

    operator fun invoke(context: Context): String = asString(context)
}

typealias ToolbarTitle = ResourceText
typealias StringResource = ResourceText

/**
 * What a screen's toolbar shows: its title and whether the back button (instead of the divider
 * line) is visible.
 */
open class ToolbarState(val appbarTitle: ResourceText, val isShowCancelButton: Boolean) {
    /**
     * title, label and balance all return appbarTitle, and showBack and isPostponed both return
     * isShowCancelButton.
     */
    val title: ResourceText get() = appbarTitle
    val label: ResourceText get() = appbarTitle
    val balance: ResourceText get() = appbarTitle
    val showBack: Boolean get() = isShowCancelButton
    val isPostponed: Boolean get() = isShowCancelButton
}

typealias DefaultToolbarState = ToolbarState
typealias PaywallIdleState = ToolbarState

fun ToolbarTitleState(title: ResourceText, showBack: Boolean) = ToolbarState(title, showBack)

/**
 * Has the same name as the function above but returns only a ResourceText, not a ToolbarState.
 */
fun ToolbarTitleState(text: String) = ResourceText(text = text)
