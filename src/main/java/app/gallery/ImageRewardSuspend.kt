/*
 * Records that the reward for an image was watched by passing an OpenImagesDbo built from the
 * image URL to the gallery repository's DAO.
 */
package app.gallery

import app.core.GalleryItemLoader
import com.lordetix.zenvato.data.database.OpenImagesDbo

class ImageRewardSuspend(
    private val viewModel: GalleryViewModel,
    private val imageUrl: String
) {
    suspend fun reward() {
        // The cast throws ClassCastException if the use case's repository is not a
        // GalleryItemLoader.
        val repository = viewModel.galleryUseCase.repository as GalleryItemLoader
        val openImage = OpenImagesDbo(imageUrl = imageUrl)

        repository.openImagesDao.rewardForImageWasWatched(openImage)
    }
}
