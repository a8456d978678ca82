package com.lordetix.zenvato.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each insert with id 0 gets a fresh generated key, so duplicate URLs are stored as separate rows.
 */
@Entity(tableName = "opened_images_from_reward")
data class OpenImagesDbo(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val imageUrl: String,
)
