/*
 * Shows or hides the unlock button. It is hidden for subscribers and while the progress bar is
 * visible, and shown otherwise.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.view.View

internal suspend fun GalleryV2Fragment.updateWatchAdButton(inUnlockedBeachList: List<Boolean>) {
    // The subscription check comes first, so subscribers never see the button, whatever the
    // progress bar state.
    if (viewModel.isUserHaveSubscription()) {
        binding.btnUnlockNewGalleryCategoryV2.root.visibility = View.GONE
    } else {
        if (binding.pbGalleryV2.visibility == View.VISIBLE) {
            binding.btnUnlockNewGalleryCategoryV2.root.visibility = View.GONE
        } else {
            binding.btnUnlockNewGalleryCategoryV2.root.visibility =
                View.VISIBLE
        }
    }
}
