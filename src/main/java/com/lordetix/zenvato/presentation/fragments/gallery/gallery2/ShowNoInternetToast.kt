/*
 * Callback that shows a toast with the no-internet error message. Because it calls requireContext,
 * the fragment must be attached.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showToast

private class ShowNoInternetToast(
    private val fragment: GalleryV2Fragment,
) : () -> Unit {
    override fun invoke() {
        showToast(
            fragment.requireContext(),
            fragment.getString(R.string.message_error_no_internet)
        )
    }
}
