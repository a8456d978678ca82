/*
 * Receives the result of requesting in-app review info. On success it launches the Play review
 * flow through the helper and attaches `OnRateUsListener` with the rated callback and the dialog.
 * On failure it only dismisses the dialog, and `userRatedCallback` is not invoked.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import app.storage.SharedStateHelper
import callbacks.VoidAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class ReviewFlowListener(
    private val manager: SharedStateHelper,
    private val activity: Activity,
    private val dialog: Dialog,
    private val userRatedCallback: VoidAction
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful()) {
            // We can get the review info object
            val reviewInfo = task.getResult() as ReviewInfo
            // The flow's own completion is handled by `OnRateUsListener`, which receives the
            // dialog and the rated callback.
            val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(OnRateUsListener(userRatedCallback, dialog))
        } else {
            dialog.dismiss()
        }
    }
}
