/*
 * Collects a star rating and routes it. Ratings of 1 to 4 open ReviewDialog for written feedback,
 * five stars start the Google Play in-app review flow, and zero shows an error toast. The dialog
 * is not cancelable, so only a rating or the exit icon closes it.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.lordetix.zenvato.R
import com.google.android.play.core.review.ReviewManagerFactory

class RatingDialog {

    /**
     * Requests review info asynchronously, launches the Play review flow on success, and runs
     * userRatedAppCallBack when that flow completes. A failed request only dismisses and skips the
     * callback, and completion of the flow does not tell whether a review was submitted.
     */
    private fun launchAppReviewFlow(
        activity: Activity,
        dialog: Dialog,
        userRatedAppCallBack: () -> Unit
    ) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()


        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    userRatedAppCallBack()
                    dialog.dismiss()
                }
            } else {
                dialog.dismiss()
            }
        }
    }

    fun showDialog(
        activity: Activity,
        userRatedAppCallBack: () -> Unit,
        sendReview: (String) -> Unit,
    ) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_rating, null)
        val dialogBuilder = AlertDialog.Builder(activity, R.style.CustomDialog).setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCancelable(false)

        val ivExit = view.findViewById<AppCompatImageView>(R.id.ivExitRating)
        val ratingBarRating = view.findViewById<RatingBar>(R.id.ratingBarRating)

        ratingBarRating.setOnRatingBarChangeListener { _, rating, _ ->
            when (rating.toInt()) {
                0 -> {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.message_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                in 1..4 -> {
                    dialog.dismiss()
                    val reviewDialog = ReviewDialog()
                    reviewDialog.showDialog(activity, sendReview)
                }

                5 -> {
                    // The rating dialog is dismissed here before the async request returns, so the
                    // dismiss calls inside the listeners act on a dialog that is already closed.
                    launchAppReviewFlow(activity, dialog, userRatedAppCallBack)
                    dialog.dismiss()
                }

                else -> {
                    dialog.dismiss()
                    val reviewDialog = ReviewDialog()
                    reviewDialog.showDialog(activity, sendReview)
                }
            }
        }
        ivExit.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
