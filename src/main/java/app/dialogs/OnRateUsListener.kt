/*
 * onComplete fires on success, failure and cancellation alike, and the task is not inspected, so
 * the user is marked as rated before the dialog closes however the flow ended.
 */
package app.dialogs

import android.app.Dialog
import callbacks.VoidAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Ends the rate-us flow once the in-app review flow finishes: marks the user as rated, closes the dialog. */
class OnRateUsListener(
    private val userRatedCallback: VoidAction,
    private val dialog: Dialog
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        userRatedCallback()
        dialog.dismiss()
    }
}
