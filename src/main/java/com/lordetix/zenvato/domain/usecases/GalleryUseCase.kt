/*
 * Wraps GalleryRepository for gallery work. It loads items for a base URL given the subscription
 * state, stores and reads an OpenTomorrowGalleryDbo under an id-with-category key, and tracks
 * which image URLs are unlocked.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.repositories.GalleryRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class GalleryUseCase @Inject constructor(
    private val galleryRepository: GalleryRepository
) {
    suspend fun getListOfGalleryItems(baseUrl: String,
                                      isUserHasSubscription: Boolean): MutableStateFlow<List<GalleryItem>> {
        // Any exception from the repository yields a fresh flow holding an empty list. Callers
        // therefore always receive a flow, but they can't tell a failure from an empty gallery.
        return try {
            galleryRepository.getListOfGalleryItems(baseUrl, isUserHasSubscription)
        } catch (e: Exception) {
            MutableStateFlow(emptyList())
        }
    }

    suspend fun setDateOpenPhotos(openTomorrowGalleryDbo: OpenTomorrowGalleryDbo) {
        galleryRepository.setDateOpenPhotos(openTomorrowGalleryDbo)
    }

    fun getDate(idWithCategory: String): OpenTomorrowGalleryDbo? {
        return galleryRepository.getDate(idWithCategory)
    }

    suspend fun isImageUnlocked(urlOfImage: String): Boolean {
        return galleryRepository.isImageUnlocked(urlOfImage)
    }

    suspend fun addImageToUnlocked(imageUrl: String) {
        galleryRepository.addImageToUnlocked(imageUrl)
    }
}
