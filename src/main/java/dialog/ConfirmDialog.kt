/*
 * Shows an AlertDialog over the calling activity with the platform's yes and no labels; no has a
 * null listener, so it only closes the dialog.
 */
package dialog

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes

/**
 * Asks a yes/no question titled by titleRes; only yes runs onConfirm.
 */
fun Activity.showDialog(@StringRes titleRes: Int, onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(titleRes)
        .setPositiveButton(android.R.string.yes) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.no, null)
        .show()
}
