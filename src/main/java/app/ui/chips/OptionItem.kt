/*
 * One chip option with English and display titles and a custom flag; by default it is unlocked and
 * has no image.
 */
package app.ui.chips

data class OptionItem(
    val titleEnglish: String,
    val title: String,
    val isCustom: Boolean,
    val isLocked: Boolean = false,
    val imageId: Int? = null
) {
    fun isSelectable(): Boolean {
        // Only the two custom-entry names, compared exactly against the English title, are
        // unselectable.
        return titleEnglish != "Custom Occupation" && titleEnglish != "Custom Relationship"
    }

    override fun toString(): String {
        return "Item(titleEnglish=$titleEnglish, title=$title, isCustom=$isCustom, isLocked=$isLocked, imageId=$imageId)"
    }
}
