/*
 * Holds one personality value with its description and prompt as plain strings.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2._data

data class Personality(
    val value: String,
    val description: String,
    val prompt: String,
)
