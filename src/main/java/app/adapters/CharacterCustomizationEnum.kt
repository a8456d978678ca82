/*
 * Each constant carries two string resource ids for the two end labels of its slider, and it is
 * also the key that SetCharacterValueCallback pairs with the slider's value.
 */
package app.adapters

import androidx.annotation.StringRes
import com.lordetix.zenvato.R

/**
 * The sliders of the customization step, with the labels of their two ends; each sets one trait
 * of the new character.
 */
enum class CharacterCustomizationEnum(@StringRes val lowLabelRes: Int, @StringRes val highLabelRes: Int) {
    FLIRTY(R.string.character_shy, R.string.character_flirty),
    EMOTIONAL(R.string.character_rational, R.string.character_emotional),
    BEHAVIOR(R.string.character_cautious, R.string.character_optimistic)
}
