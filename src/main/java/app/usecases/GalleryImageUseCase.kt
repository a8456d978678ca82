/*
 * Holds an AppContextHolder under the name galleryImageRepository and declares no methods.
 */
package app.usecases

import app.core.AppContextHolder

class GalleryImageUseCase(val galleryImageRepository: AppContextHolder) {
}
