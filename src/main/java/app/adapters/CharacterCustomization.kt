/*
 * Holds one customization option, identified only by its CharacterCustomizationEnum value.
 */
package app.adapters

data class CharacterCustomization(
    val characterCustomizationEnum: CharacterCustomizationEnum
)
