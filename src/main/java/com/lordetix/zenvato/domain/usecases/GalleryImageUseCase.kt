/*
 * Delegates building a share Intent for an image file to GalleryImageRepository, passing the
 * Activity along and returning the repository's Intent unchanged.
 */
package com.lordetix.zenvato.domain.usecases

import android.app.Activity
import android.content.Intent
import com.lordetix.zenvato.domain.repositories.GalleryImageRepository
import java.io.File
import javax.inject.Inject

class GalleryImageUseCase @Inject constructor(
    private val galleryImageRepository: GalleryImageRepository
) {

    fun shareImageFile(imageFile: File, activity: Activity): Intent {
        return galleryImageRepository.shareImageFile(imageFile, activity)
    }
}
