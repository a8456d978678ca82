/*
 * Records an analytics event, then opens the billing screen from the gallery fragment with a
 * source label.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.utils.FirebaseLog

internal class ShowBillingAction(
    private val fragment: GalleryV2Fragment
): () -> Unit {
    override fun invoke() {
        FirebaseLog.itemEvents("sub_gallery_beach")
        showBillingFragment(fragment, "gallery_beach")
    }
}
