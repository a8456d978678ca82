package app.dialogs

import android.app.Activity
import android.app.Dialog
import app.storage.SharedStateHelper
import callbacks.VoidAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task as ReviewResultTask
import com.google.android.gms.tasks.Task as ReviewTask
import com.google.android.play.core.review.ReviewInfo as ReviewDetails

class ReviewFlowListener(
    private val manager: SharedStateHelper,
    private val activity: Activity,
    private val dialog: Dialog,
    private val userRatedCallback: VoidAction
) : OnCompleteListener<ReviewDetails> {

    /**
     * Called when the review request ends; only a successful request launches the review flow.
     */
    override fun onComplete(task: ReviewTask<ReviewDetails>) {
        if (task.isSuccessful()) {
            // We can get the review info object
            val reviewInfo = task.getResult() as ReviewDetails
            val flow: ReviewResultTask<Void> = manager.launchReviewFlow(activity, reviewInfo)
            // The callback and the final dismiss are left to OnRateUsListener once the flow
            // finishes.
            flow.addOnCompleteListener(OnRateUsListener(userRatedCallback, dialog))
        } else {
            // On failure the dialog is just closed and userRatedCallback is not invoked.
            dialog.dismiss()
        }
    }
}
