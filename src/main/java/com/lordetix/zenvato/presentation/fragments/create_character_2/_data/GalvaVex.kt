/*
 * Pairs an integer level with description text and prompt text, as plain strings.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2._data

data class GalvaVex(
    val level: Int,
    val description: String,
    val prompt: String,
)
