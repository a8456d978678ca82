/*
 * Declares gallery state: items listed for a base URL and subscription flag as a MutableStateFlow,
 * and images unlocked by URL. It also stores OpenTomorrowGalleryDbo records, looked up by a
 * combined id-with-category key.
 */
package com.lordetix.zenvato.domain.repositories

import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.domain.entities.GalleryItem
import kotlinx.coroutines.flow.MutableStateFlow

interface GalleryRepository {
    suspend fun setDateOpenPhotos(openTomorrowGalleryDbo: OpenTomorrowGalleryDbo)
    /**
     * The only non-suspend method here, so it can be called outside a coroutine.
     */
    fun getDate(idWithCategory: String): OpenTomorrowGalleryDbo?
    suspend fun addImageToUnlocked(imageUrl: String)
    suspend fun isCategoryExist(baseUrl: String, category: String): Boolean
    suspend fun getListOfGalleryItems(baseUrl: String, isUserHasSubscription: Boolean): MutableStateFlow<List<GalleryItem>>
    suspend fun isImageUnlocked(urlOfImage: String): Boolean
}
