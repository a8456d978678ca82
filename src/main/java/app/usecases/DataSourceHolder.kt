package app.usecases

import com.lordetix.zenvato.domain.repositories.GalleryRepository

/**The '[DataSourceHolder]' class holds the [GalleryRepository] that serves as the data source of the gallery.*/
class DataSourceHolder(val galleryRepository: GalleryRepository) {
    suspend fun isImageUnlocked(imageUrl: String): Boolean = galleryRepository.isImageUnlocked(imageUrl)
}
