/*
 * Bundles the character, the base image URL and the vertical-scroll flag for the gallery fragment.
 */
package app.gallery

import com.lordetix.zenvato.domain.entities.NewGirlEntity

data class CharacterGalleryFragmentArgs(
    val character: NewGirlEntity,
    val baseImageUrl: String,
    val verticalScrollType: Boolean
)
