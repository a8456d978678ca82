/*
 * Only holds an AvatarUrlBuilder as imagesForCreationRepository and declares no methods.
 */
package app.usecases

import app.core.AvatarUrlBuilder

class ImagesForCreationUseCase(val imagesForCreationRepository: AvatarUrlBuilder) {
}
