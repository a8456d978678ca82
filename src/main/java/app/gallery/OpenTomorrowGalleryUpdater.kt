package app.gallery

import app.core.GalleryItemLoader
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo

/** Gallery: stores the open date of the tomorrow-gallery photos (coroutine). */
class OpenTomorrowGalleryUpdater(
    private val repository: GalleryViewModel,
    private val openGallery: OpenTomorrowGalleryDbo,
) {
    /**
     * The cast to GalleryItemLoader throws ClassCastException if the use case holds any other
     * loader type.
     */
    suspend fun execute() {
        (repository.galleryUseCase.loader as GalleryItemLoader)
            .openTomorrowGalleryDao.setDateOpenPhotos(openGallery)
    }
}
