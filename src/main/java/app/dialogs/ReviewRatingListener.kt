/*
 * Routes a star rating from the rating bar. Zero stars shows an error toast. Any other value
 * except 5 closes the rating dialog and opens a written-review dialog whose send button passes the
 * text to `sendReview`. Five stars requests Play in-app review info and hands the result to
 * `ReviewFlowListener`.
 */
package app.dialogs

import android.app.AlertDialog
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import app.storage.SharedStateHelper
import callbacks.EntityCallback
import callbacks.VoidAction
import com.lordetix.zenvato.R
import app.util.ChatLimitHelper
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewRatingListener(
    private val activity: FragmentActivity,
    private val dialog: AlertDialog,
    private val sendReview: EntityCallback,
    private val reviewOwner: ChatLimitHelper,
    private val userRatedCallback: VoidAction
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // `toInt` truncates, so 4.5 becomes 4 and goes to the written-review path; only a rating
        // of exactly 5 reaches the last branch.
        val mRating = rating.toInt()
        when {
            mRating == 0 -> {
                Toast.makeText(activity, R.string.message_error, Toast.LENGTH_SHORT).show()
            }
            // Because 0 is handled above, this condition holds for every value except 5.
            mRating in 1..4 || mRating != 5 -> {
                dialog.dismiss()
                val reviewDialog = activity.layoutInflater.inflate(R.layout.dialog_review, null)
                val dialogBuilder = AlertDialog.Builder(activity, R.style.MyAlertDialog).setView(reviewDialog)
                // This local `dialog` shadows the field, which was dismissed just above. It is not
                // cancelable, so only the send or close buttons end it.
                val dialog = dialogBuilder.create().apply {
                    setCancelable(false)
                }
                // Each lookup uses `!!`, so the inflated layout must contain all three ids or this
                // throws.
                val btnApply = reviewDialog.findViewById<AppCompatButton>(R.id.btnSendReview)!!
                val etReview = reviewDialog.findViewById<EditText>(R.id.etReview)!!
                val btnClose = reviewDialog.findViewById<ImageView>(R.id.ivExitReview)!!
                // Mode 1 of `ActionClickListener` keeps this dialog open while the typed review is
                // blank.
                btnApply.setOnClickListener(ActionClickListener(etReview, sendReview, dialog, 1))
                btnClose.setOnClickListener(
                    DismissOnClickListener(
                        dialog,
                        8
                    )
                )
                dialog.show()
            }
            else -> {
                val applicationContext = activity.applicationContext
                // Falls back to the activity itself when it has no application context.
                val context = applicationContext ?: activity
                val reviewManager = SharedStateHelper(ReviewManagerFactory.create(context))
                val request = reviewManager.requestInAppReview()
                request.addOnCompleteListener(
                    ReviewFlowListener(reviewManager, activity, dialog, userRatedCallback)
                )
                // The rating dialog is dismissed right after the request starts, before its result
                // arrives. The same dialog reference is still passed to `ReviewFlowListener`.
                dialog.dismiss()
            }
        }
    }
}
