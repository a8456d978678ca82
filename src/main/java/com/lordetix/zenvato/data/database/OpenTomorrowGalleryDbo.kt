/*
 * Room row pairing an idWithCategory string with an integer date, keyed by a caller-supplied id.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "open_tomorrow_gallery")
data class OpenTomorrowGalleryDbo(
    @PrimaryKey val id: Int,
    val idWithCategory: String,
    val date: Int,
)
