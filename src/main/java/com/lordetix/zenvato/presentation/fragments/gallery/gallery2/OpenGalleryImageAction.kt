/*
 * Callback that refreshes the ads button text and records the image as unlocked in the view model.
 * It then navigates to the single-image screen, passing the image URL and character name as string
 * arguments.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R

private class OpenGalleryImageAction(
    private val fragment: GalleryV2Fragment,
    private val imageUrl: String
) : () -> Unit {
    override fun invoke() {
        fragment.refreshBtnAdsText()

        fragment.viewModel.addImageToUnlocked(imageUrl)
        fragment.findNavController().navigate(
            R.id.galleryImageFragment,
            Bundle().apply {
                putString("imageUrl", imageUrl)
                putString("characterName", fragment.character.name)
            }
        )
    }
}
