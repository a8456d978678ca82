/*
 * Describes one gallery entry: its image address, access type and category, plus flags for list
 * position and upcoming availability.
 */
package com.lordetix.zenvato.domain.entities

data class GalleryItem(
    var imageUrl: String,
    var type: ImageType,
    val category: String,
    val lastItem: Boolean = false,
    val preLastItem: Boolean = false,
    val openSoon: Boolean = false,
) {
    enum class ImageType {
        PAID,
        FREE,
        FREE_ON_NEXT_DAY,
        FREE_AFTER_REWARD,
        OPEN_SOON
    }
}
