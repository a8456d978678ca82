/*
 * An extension that picks its behavior from FocusChangeListener's dialog field and casts slot to
 * that branch's state type. Value 1 calls the c_2 state's t with the result of its u. Every other
 * value stores hasFocus into the i_2 state's l and calls q, and on losing focus it also calls
 * t(false) and clears m.
 */
package app.dialogs

import android.view.View
import ca.c_2
import ca.i_2

/*
 * Branches that the minifier had merged into FocusChangeListener, moved out unchanged: Material's text
 * field internals (the end icon's and the text input layout's own focus listeners, which read that
 * library's private members). Nothing in the app creates these kinds; this file stays out of the build.
 */
internal fun FocusChangeListener.onTextFieldFocusChange(v: View?, hasFocus: Boolean) {
        when (dialog) {
            1 -> {
                val state = slot as c_2
                // Fires on gaining and losing focus alike; hasFocus is not consulted.
                state.t(state.u())
            }

            else -> {
                val state = slot as i_2
                state.l = hasFocus
                state.q()
                // On losing focus both flags are also cleared, after q has run with the new focus
                // state.
                if (!hasFocus) {
                    state.t(false)
                    state.m = false
                }
            }
        }
}
