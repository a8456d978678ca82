package app.usecases

import app.domain.GalleryRepository

/**The '[DataSourceHolder]' class holds the [GalleryRepository] that serves as the data source of the gallery.*/
class DataSourceHolder(val galleryRepository: GalleryRepository) {
}
