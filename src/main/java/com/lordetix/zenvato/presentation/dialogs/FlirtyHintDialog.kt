/*
 * Shows a cancelable hint dialog with a premium button and a dismiss button. The premium button
 * runs onBillingCallBack, and setProgressMaxLevel runs from the dismiss listener whenever the
 * dialog closes.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.widget.ImageView
import com.lordetix.zenvato.R

class FlirtyHintDialog {

    fun showDialog(
        activity: Activity,
        onBillingCallBack: () -> Unit,
        setProgressMaxLevel: () -> Unit
    ) {
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_flirty_hint, null)

        val dialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(view)
            .create()
        dialog.setCancelable(true)

        val btnGetPremium = view.findViewById<ImageView>(R.id.btn_get_premium_flirty_hint)
        val btnDismiss = view.findViewById<ImageView>(R.id.btn_dismiss)

        // This also fires on back press, on an outside touch and after the premium button's
        // dismiss, so setProgressMaxLevel follows every way of closing.
        dialog.setOnDismissListener {
            setProgressMaxLevel()
            dialog.dismiss()
        }
        btnGetPremium.setOnClickListener {
            onBillingCallBack()
            dialog.dismiss()
        }
        btnDismiss.setOnClickListener {
            setProgressMaxLevel()
            dialog.dismiss()

        }
        dialog.show()
    }
}
