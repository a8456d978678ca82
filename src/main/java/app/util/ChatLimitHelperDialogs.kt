/*
 * Builds three modal dialogs from inflated layouts and wires their buttons and dismissal to
 * listener classes that run the caller's callbacks and close the dialog. The flirty-hint and
 * delete dialogs look up their views with findViewById and fail with NullPointerException through
 * !! if an id is absent. The edit-name dialog checks each child through ViewBindings and gathers
 * them into a binding that its focus and save listeners receive.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.text.InputFilter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.dialogs.ActionClickListener
import app.dialogs.CallbackDismissListener
import app.dialogs.DialogCallbackClickListener
import app.dialogs.DialogDismissListener
import app.dialogs.DismissOnClickListener
import app.dialogs.FocusChangeListener
import app.ui.binding.ShopHeaderBinding as EditNameDialogBinding
import androidx.viewbinding.ViewBindings
import com.lordetix.zenvato.R

// The dialogs that ChatLimitHelper shows, as members of its companion (callers write
// ChatLimitHelper.showX). They are kept apart from the remote-config getters so that those
// compile on their own.

// === Dialogs ===

fun ChatLimitHelper.Companion.showFlirtyHintDialog(activity: Activity, onBillingCallBack: () -> Unit, onDismiss: () -> Unit) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_flirty_hint, null)
    val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialog).setView(view).create()
    // The dialog is cancelable, so back and outside touches close it too, and the dismiss listener
    // below sees those closings as well as the button ones.
    dialog.setCancelable(true)
    // The !! makes a missing id fail here, before any listener is set or the dialog is shown.
    val btnGetPremium = view.findViewById<ImageView>(R.id.btn_get_premium_flirty_hint)!!
    val btnDismiss = view.findViewById<ImageView>(R.id.btn_dismiss)!!
    dialog.setOnDismissListener(DialogDismissListener(dialog, onDismiss))
    btnGetPremium.setOnClickListener(DialogCallbackClickListener(onBillingCallBack, dialog, 0))
    btnDismiss.setOnClickListener(DialogCallbackClickListener(onDismiss, dialog, 1))
    dialog.show()
}

fun ChatLimitHelper.Companion.showEditNameDialog(
    activity: FragmentActivity,
    titleRes: Int,
    text: String,
    hint: String,
    onNewName: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root, which the
    // FrameLayout cast below needs.
    val view = activity.layoutInflater.inflate(R.layout.dialog_edit_name, null, false)
    var missingId = R.id.btnCancel
    val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCancel)
    // Required children are looked up one at a time, and missingId tracks the current one,
    // so the exception names the first view that is missing.
    if (btnCancel != null) {
        missingId = R.id.btnSave
        val btnSave = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnSave)
        if (btnSave != null) {
            missingId = R.id.card
            val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
            if (card != null) {
                missingId = R.id.editText
                val editText = ViewBindings.findChildViewById<EditText>(view, R.id.editText)
                if (editText != null) {
                    missingId = R.id.ivExit
                    val ivExit = ViewBindings.findChildViewById<ImageView>(view, R.id.ivExit)
                    if (ivExit != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            // The layout root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            val root = view as FrameLayout
                            // The binding groups the root with the six checked children, and it is
                            // what the focus and save listeners receive.
                            val binding =
                                EditNameDialogBinding(root, btnCancel, btnSave, card, editText, ivExit, title)
                            val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialog)
                                .setView(root).create()
                            // Back and outside touches do not close this dialog; only the
                            // listeners set below do.
                            dialog.setCancelable(false)
                            // titleRes must name a string resource; setText with an unknown id
                            // throws Resources.NotFoundException.
                            title.setText(titleRes)
                            // EDITABLE stores the text as an Editable, so the user edits it in
                            // place.
                            editText.setText(text, TextView.BufferType.EDITABLE)
                            editText.hint = hint
                            // The 30-char filter is installed after setText, so it limits
                            // later edits but does not shorten text that is already
                            // longer.
                            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                            editText.onFocusChangeListener = FocusChangeListener(0, binding)
                            btnCancel.setOnClickListener(DismissOnClickListener(dialog, 0))
                            ivExit.setOnClickListener(DismissOnClickListener(dialog, 1))
                            // Save receives onNewName together with the binding and the dialog, so
                            // the entered name is read inside that listener.
                            btnSave.setOnClickListener(ActionClickListener(onNewName, binding, dialog, 0))
                            // Cancel and the exit icon only dismiss, so they reach onDismiss
                            // through this listener.
                            dialog.setOnDismissListener(CallbackDismissListener(onDismiss, 0))
                            dialog.show()
                            return
                        }
                    }
                }
            }
        }
    }
    // getResourceName gives the full package:type/name form, so the message names the exact child
    // that is absent.
    throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
}

fun ChatLimitHelper.Companion.showDeleteCharacterDialog(activity: FragmentActivity, onRemoveCharacter: () -> Unit) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_delete_character, null)
    val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialog).setView(view).create()
    dialog.setCancelable(true)
    val btnConfirmRemove = view.findViewById<AppCompatButton>(R.id.btnConfirmRemove)!!
    val btnCancelRemove = view.findViewById<AppCompatButton>(R.id.btnCancelRemove)!!
    // Confirm hands onRemoveCharacter and the dialog to one listener; cancel only dismisses.
    btnConfirmRemove.setOnClickListener(DialogCallbackClickListener(onRemoveCharacter, dialog, 6))
    // No dismiss listener is set, so closing by cancel, back or an outside touch calls nothing
    // back.
    btnCancelRemove.setOnClickListener(DismissOnClickListener(dialog, 7))
    dialog.show()
}
