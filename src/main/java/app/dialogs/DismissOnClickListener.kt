/*
 * Dismisses the given dialog on any click; every action value, 0 to 7 and any other, takes the
 * same branch, so action has no effect on the outcome.
 */
package app.dialogs

import android.app.AlertDialog
import android.view.View

class DismissOnClickListener(
    val dialog: AlertDialog,
    val action: Int
) : View.OnClickListener {

    /**
     * v may be null and is not read.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                dialog.dismiss()
            }
            5 -> {
                dialog.dismiss()
            }
            6 -> {
                dialog.dismiss()
            }
            7 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
