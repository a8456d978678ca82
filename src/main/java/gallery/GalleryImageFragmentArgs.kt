/*
 * Bundles an image URL and a character name into one value-compared data class.
 */
package gallery

data class GalleryImageFragmentArgs(
        val imageUrl: String,
        val characterName: String
)
