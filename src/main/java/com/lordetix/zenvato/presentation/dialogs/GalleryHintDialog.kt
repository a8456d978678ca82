/*
 * Shows a cancelable upsell dialog that offers premium, a rewarded ad or dismissal, and each
 * button closes the dialog after its callback. The beachGallery flag picks both the layout and the
 * reward button text, and no callback runs on back press or an outside touch.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordetix.zenvato.R

class GalleryHintDialog {
    fun showDialog(
        activity: Activity,
        onAdRewardCallback:  () -> Unit,
        beachGallery: Boolean ,
        onBillingCallBack: () -> Unit,
    ) {

        // false inflates the hint layout and true the unlock-more layout; both layouts must
        // contain every id looked up below, because each lookup is forced non-null.
        val resourceId = if(!beachGallery) R.layout.dialog_gallery_hint else R.layout.dialog_gallery_unlock_more

        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(resourceId, null)

        val dialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(view)
            .create()
        dialog.setCancelable(true)

        val btnGetPremium = view.findViewById<ImageView>(R.id.btn_get_premium_gallery_hint)!!
        val btnGetAd = view.findViewById<ConstraintLayout>(R.id.btn_watch_ad_gallery_hint)!!
        val btnDismiss = view.findViewById<ImageView>(R.id.btn_dismiss)!!

        view.findViewById<TextView>(R.id.tvRewardButton)!!.text=if(!beachGallery) activity.getString(R.string.dialog_gallery_unlock_more_photos) else activity.getString(R.string.dialog_gallery_unlock_beach_gallery)
        // The ad label is searched only within the reward button's own subtree, so it must be a
        // descendant of that button.
        btnGetAd.findViewById<TextView>(R.id.ad_label)!!.visibility=View.VISIBLE

        btnGetPremium.setOnClickListener {
            onBillingCallBack()
            dialog.dismiss()
        }
        btnGetAd.setOnClickListener {
            onAdRewardCallback()
            dialog.dismiss()
        }
        btnDismiss.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
