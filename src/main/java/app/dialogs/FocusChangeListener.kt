package app.dialogs

import android.view.View
import android.widget.EditText
import app.ui.binding.ShopHeaderBinding
import ca.c_2
import ca.i_2

/**
 * dialog is a selector, not a dialog; it fixes which type slot is cast to.
 */
class FocusChangeListener(
    val dialog: Int,
    val slot: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (dialog) {
            // === Clear hint on focus change ===
            0 -> {
                val binding = slot as ShopHeaderBinding
                (binding.startButton as EditText).hint = ""
            }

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
}
