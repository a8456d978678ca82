/*
 * Shows a reusable dialog where the user types text that is passed to onApply. Each RolePlayDialog
 * keeps one Dialog instance, and each show inflates a fresh binding into it. Every way of closing
 * goes through dismissDialog, which hides the keyboard before dismissing.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.DialogRolePlayBinding

class RolePlayDialog(private val context: Context, private val activity: Activity) {

    private val bottomSheetDialog = Dialog(context, R.style.CustomDialog)
    private var _binding: DialogRolePlayBinding? = null
    /**
     * This throws if it is read before showRolePlayDialog has inflated the binding.
     */
    private val binding get() = _binding!!

    fun showRolePlayDialog(onApply: (String) -> Unit) : Dialog {
        _binding = DialogRolePlayBinding.inflate(LayoutInflater.from(context), null, false)
        bottomSheetDialog.apply {
            setContentView(binding.root)
        }
        initViews(onApply)
        bottomSheetDialog.show()

        return bottomSheetDialog
    }

    private fun initViews(onApply: (String) -> Unit) {
        // This also covers back press and an outside touch, so the keyboard is hidden however the
        // dialog closes.
        bottomSheetDialog.setOnDismissListener {
            dismissDialog()
        }

        binding.closeRolePlayDialog.setOnClickListener {
            dismissDialog()
        }

        binding.btnApplyRolePlay.setOnClickListener {
            // The dialog closes after apply even when the text is blank and onApply is skipped.
            checkIfTextIsEntered(onApply)
            dismissDialog()
        }
    }

    private fun checkIfTextIsEntered(onApply: (String) -> Unit) {
        val text = binding.etDialogRolePlay.text.toString()
        if(text.isNotBlank() && text.isNotEmpty()) {
            onApply(text)
        }
    }

    fun dismissDialog() {
        try {
            hideKeyboard()
            bottomSheetDialog.dismiss()
        } catch (_: Exception) {

        }
    }

    private fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}
