/*
 * Every code value takes the same branch: scope is cast to l_2 and action to a click listener, the
 * listener runs first with the clicked view, and then a(1) is called on l_2. If the listener
 * throws, a(1) is never reached.
 */
package app.dialogs

import android.view.View
import ba.l_2

/*
 * The branch that the minifier had merged into MultiClickListener, moved out unchanged: Material's own
 * Snackbar action listener (setAction's wrapper, which dismisses through the bar's private dispatch).
 * Nothing in the app creates this kind; this file stays out of the build.
 */
internal fun MultiClickListener.onSnackbarAction(v: View) {
        when (code) {
            // === Snackbar action listener ===
            else -> {
                val snackbar = scope as l_2
                val listener = action as View.OnClickListener
                listener.onClick(v)
                snackbar.a(1)
            }
        }
}
