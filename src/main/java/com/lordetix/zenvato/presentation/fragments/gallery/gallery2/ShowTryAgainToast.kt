/*
 * Callback that shows a please-try-again-later toast. Because it calls requireContext, it throws
 * if the fragment is detached.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showToast

private class ShowTryAgainToast(
    private val fragment: GalleryV2Fragment,
) : () -> Unit {
    override fun invoke() {
        showToast(
            fragment.requireContext(),
            fragment.getString(R.string.message_please_try_again_later)
        )
    }
}
