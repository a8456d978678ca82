/*
 * Pairs occupation strings with an integer lockedCount, which is not checked against the list
 * size.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2._data

data class Occupations(
    val lockedCount: Int,
    val values: List<String>,
)
