/*
 * On any focus change, gained or lost, code 0 clears the hint of the binding's startButton; other
 * codes do nothing.
 */
package app.dialogs

import android.view.View
import android.widget.EditText
import app.ui.binding.ShopHeaderBinding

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
        }
    }
}
