/*
 * Pairs Personality entries with an integer lockedCount, which is not checked against the list
 * size.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2._data

data class Personalities(
    val lockedCount: Int,
    val values: List<Personality>,
)
