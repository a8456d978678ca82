package app.adapters

/** Stores a slider's value on the new character. */
typealias SetCharacterValueCallback = (CharacterCustomizationEnum, Int) -> Unit
