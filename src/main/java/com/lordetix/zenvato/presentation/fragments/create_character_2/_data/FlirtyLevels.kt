/*
 * Holds the GalvaVex entries as one list, in the order given.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2._data

data class FlirtyLevels(
    val values: List<GalvaVex>,
)
