/*
 * Shows a fresh, non-cancellable dialog for entering a name, with the current name given only as a
 * hint. Save passes the field's text, which may be empty, to the callback and then closes; Cancel
 * and the close icon just close.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog

import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.DialogEditNameBinding

class DialogEditName {

    fun showDialog(
        activity: Activity,
        init: String,
        onNewName: (name: String) -> Unit
    ) {

        val binding = DialogEditNameBinding.inflate(activity.layoutInflater)
        val alertDialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(binding.root)
            .create()

        alertDialog.setCancelable(false)
        binding.etEditNameDialog.hint = init
        // Clears the hint on any focus change, gained or lost, so the old name never returns once
        // the field is touched.
        binding.etEditNameDialog.setOnFocusChangeListener { view, hasFocus ->
            binding.etEditNameDialog.hint = ""
        }
        binding.btnSaveEditNameDialog.setOnClickListener {
            onNewName(binding.etEditNameDialog.text.toString())
            alertDialog.dismiss()
        }
        binding.btnCancelEditNameDialog.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.ivCloseDialog.setOnClickListener {
            alertDialog.dismiss()
        }


        alertDialog.show()
    }

}
