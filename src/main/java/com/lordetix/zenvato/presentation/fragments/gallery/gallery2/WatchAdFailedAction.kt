/*
 * Callback run when a rewarded ad fails to show. It tells the user to try again later and logs an
 * item event with a fixed name through FirebaseLog.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog

private class WatchAdFailedAction(
    private val fragment: GalleryV2Fragment
) : () -> Unit {
    override fun invoke() {
        showToast(
            fragment.requireContext(),
            fragment.getString(R.string.message_please_try_again_later)
        )
        FirebaseLog.itemEvents("failed_to_show_reward_gallery_beach")
    }
}
