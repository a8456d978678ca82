/*
 * Holds one Dialog built at construction and fills it on each show() with a freshly inflated
 * layout. setAction stores the text handler; show wires the dismiss listener and the two click
 * handlers to this holder; close hides the keyboard before dismissing.
 */
package roleplay

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.DismissListener
import app.dialogs.MultiClickListener
import app.misc.ClickHandler
import app.ui.binding.BalanceBinding
import com.lordetix.zenvato.R

/**
 * The custom role-play text dialog of the relationship list: apply hands the entered text to the
 * action (MultiClickListener 2), the close image (ClickHandler 2) and any dismissal close it.
 */
class RolePlayDialogHolder(private val context: Context, private val activity: Activity) {

    /**
     * Created once, so repeated show() calls reuse the same Dialog and replace its content view.
     */
    private val dialog = Dialog(context, R.style.CustomDialog)
    var binding: BalanceBinding? = null
    /**
     * Must be set before show(): show passes the current value into MultiClickListener, so a later
     * setAction does not reach a dialog already shown.
     */
    private var action: ((String) -> Unit)? = null

    /**
     * Returns this so calls chain, as in setAction { … }.show().
     */
    fun setAction(action: (String) -> Unit): RolePlayDialogHolder {
        this.action = action
        return this
    }

    fun show(): Dialog {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_role_play, null, false) as ConstraintLayout
        val views = BalanceBinding(root, root.findViewById<AppCompatButton>(R.id.btnApplyRolePlay),
            root.findViewById<ImageView>(R.id.closeRolePlayDialog), root.findViewById<AppCompatEditText>(R.id.etDialogRolePlay),
            root.findViewById<LinearLayout>(R.id.linearLayout2), root.findViewById<AppCompatTextView>(R.id.tvTitleDialogRolePlay))
        binding = views
        dialog.setContentView(root)
        dialog.setOnDismissListener(DismissListener(1, this))
        views.mainButton.setOnClickListener(ClickHandler(2, this))
        views.balance.setOnClickListener(MultiClickListener(this, 2, action))
        dialog.show()
        return dialog
    }

    fun close() {
        // Exceptions from hiding the keyboard or from dismissing are swallowed, so close never
        // throws to its caller.
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            dialog.dismiss()
        } catch (_: Exception) {
        }
    }
}
