/*
 * Gives the gallery image screen two pass-through calls to use cases: one builds a share Intent,
 * the other checks the subscription. It keeps no state of its own.
 */
package com.lordetix.zenvato.presentation.fragments.galleryimage

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModel

import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.GalleryImageUseCase

import java.io.File

import javax.inject.Inject

class GalleryImageViewModel @Inject constructor(
    private val galleryImageUseCase: GalleryImageUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase
) : ViewModel() {

    /**
     * Returns the Intent built by GalleryImageUseCase for this file and activity, without changing
     * it.
     */
    fun shareImageFile(imageFile: File, activity: Activity): Intent {
        return galleryImageUseCase.shareImageFile(imageFile, activity)
    }

    fun isUserHaveSubscription() = caltaLiaUseCase.isUserSubscribed()
}
