/*
 * Bundles the six option sets into one value with read-only properties and data-class equality and
 * copy.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2._data

data class CreateCharacterData(
    val names: Names,
    val relationships: Relationships,
    val occupations: Occupations,
    val personalities: Personalities,
    val hobbies: Hobbies,
    val flirtyLevels: FlirtyLevels,
)
