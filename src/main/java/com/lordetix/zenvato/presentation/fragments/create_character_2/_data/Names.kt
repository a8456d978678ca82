/*
 * Wraps a plain list of name strings, with no other field.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2._data

data class Names(
    val values: List<String>,
)
