/*
 * Reads the lists of image strings used during character creation, giving each repository call one
 * retry.
 */
package com.lordetix.zenvato.domain.usecases

import android.util.Log
import com.lordetix.zenvato.domain.repositories.ImagesForCreationRepository
import javax.inject.Inject

class ImagesForCreationUseCase @Inject constructor(
    private val imagesForCreationRepository: ImagesForCreationRepository
) {

    fun getImagesForCreation(): List<String> {
        return try {
            imagesForCreationRepository.getImagesForCreation()
        } catch (e: Exception) {
            // On any exception the message is logged and the same call runs once more. If the
            // second call also throws, that exception reaches the caller.
            Log.d("SelectCharacterTag", e.message.toString())
            imagesForCreationRepository.getImagesForCreation()
        }
    }

    fun getImagesForCreationConfig(): List<String> {
        return try {
            imagesForCreationRepository.getImagesForCreationConfig()
        } catch (e: Exception) {
            Log.d("SelectCharacterTag", e.message.toString())
            imagesForCreationRepository.getImagesForCreationConfig()
        }
    }
}
