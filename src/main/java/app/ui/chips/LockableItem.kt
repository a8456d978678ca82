/*
 * Immutable item with English and display titles, a lock flag and an optional image id.
 */
package app.ui.chips

data class LockableItem(
    val titleEnglish: String,
    val title: String,
    val isLocked: Boolean,
    val imageId: Int?
) {
    override fun toString(): String {
        return "Item(titleEnglish=$titleEnglish, title=$title, isLocked=$isLocked, imageId=$imageId)"
    }
}
